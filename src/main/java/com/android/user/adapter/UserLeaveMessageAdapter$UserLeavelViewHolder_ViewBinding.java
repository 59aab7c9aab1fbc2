/*
 * Wires a leave-message row holder's content, date and status text views to views found by id, and
 * nulls them on unbind; ButterKnife.bind in the holder's constructor builds it.
 */
package com.android.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class UserLeaveMessageAdapter$UserLeavelViewHolder_ViewBinding implements Unbinder {
  private UserLeaveMessageAdapter.UserLeavelViewHolder target;

  public UserLeaveMessageAdapter$UserLeavelViewHolder_ViewBinding(
      UserLeaveMessageAdapter.UserLeavelViewHolder target, View source) {
    this.target = target;

    // Throws with the field name if an id is missing from source or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    UserLeaveMessageAdapter.UserLeavelViewHolder target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tv_number = null;
  }
}

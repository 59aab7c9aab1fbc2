/*
 * Binds the title, date and description views of a message row to the holder's fields and clears
 * them on unbind. It fails at construction if the row layout lacks any of the three ids or holds a
 * view of another class under one.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class UserMessageFragementAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private UserMessageFragementAdapter.MessageViewHolder target;

  public UserMessageFragementAdapter$MessageViewHolder_ViewBinding(UserMessageFragementAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    UserMessageFragementAdapter.MessageViewHolder target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvDes = null;
  }
}

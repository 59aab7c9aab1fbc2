/*
 * Binds UserLeaveMessageFragment's two views from the root view by id, failing with the quoted
 * field name if a view is absent or has a different type. unbind nulls target first, so calling it
 * a second time throws; it then clears both view fields.
 */
package com.android.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class UserLeaveMessageFragment_ViewBinding implements Unbinder {
  private UserLeaveMessageFragment target;

  public UserLeaveMessageFragment_ViewBinding(UserLeaveMessageFragment target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'myRecyclerView'", RecyclerView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserLeaveMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.llEmptyView = null;
  }
}

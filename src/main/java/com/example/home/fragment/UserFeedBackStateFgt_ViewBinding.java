/*
 * Binds the feedback list's RecyclerView and empty-state LinearLayout from an inflated layout onto
 * a UserFeedBackStateFgt, and releases them in unbind.
 */
package com.example.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class UserFeedBackStateFgt_ViewBinding implements Unbinder {
  private UserFeedBackStateFgt target;

  public UserFeedBackStateFgt_ViewBinding(UserFeedBackStateFgt target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'myRecyclerView'", RecyclerView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // unbind may run once; clearing target first makes any later call throw IllegalStateException.
    UserFeedBackStateFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.llEmptyView = null;
  }
}

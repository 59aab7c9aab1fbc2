/*
 * Assigns MyHTContractListActivity's card container and empty label from views found under a root
 * view, and nulls them again on unbind.
 */
package com.android.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class MyHTContractListActivity_ViewBinding implements Unbinder {
  private MyHTContractListActivity target;

  public MyHTContractListActivity_ViewBinding(MyHTContractListActivity target, View source) {
    this.target = target;

    // Both lookups are required and fail at bind time if an id is absent or has the wrong view
    // type.
    target.linearRoot = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'linearRoot'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    MyHTContractListActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearRoot = null;
    target.tv_empty = null;
  }
}

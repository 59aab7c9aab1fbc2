/*
 * Assigns NewBrandListActivity's recycler view and empty label from views found under a root view,
 * and nulls them again on unbind.
 */
package com.android.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class NewBrandListActivity_ViewBinding implements Unbinder {
  private NewBrandListActivity target;

  public NewBrandListActivity_ViewBinding(NewBrandListActivity target, View source) {
    this.target = target;

    // These lookups are required and fail at bind time if an id is missing or has the wrong view
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    NewBrandListActivity target = this.target;
    // A second unbind throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
  }
}

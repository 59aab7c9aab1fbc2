/*
 * Connects HTConstractFhDetailActivity's shipment container and empty-state label to an inflated
 * layout by id, and unbind nulls both fields. Lookup fails on a missing or wrongly typed view, and
 * a second unbind throws.
 */
package com.android.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class HTConstractFhDetailActivity_ViewBinding implements Unbinder {
  private HTConstractFhDetailActivity target;

  public HTConstractFhDetailActivity_ViewBinding(HTConstractFhDetailActivity target, View source) {
    this.target = target;

    target.linear_root = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'linear_root'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    HTConstractFhDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_root = null;
    target.tv_empty = null;
  }
}

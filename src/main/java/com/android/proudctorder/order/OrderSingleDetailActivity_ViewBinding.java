/*
 * Binds the ll_root view found in the source view into OrderSingleDetailActivity.llRoot, and
 * clears that field again on unbind.
 */
package com.android.proudctorder.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.common.R;

public class OrderSingleDetailActivity_ViewBinding implements Unbinder {
  private OrderSingleDetailActivity target;

  public OrderSingleDetailActivity_ViewBinding(OrderSingleDetailActivity target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderSingleDetailActivity target = this.target;
    // The first unbind drops the target, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
  }
}

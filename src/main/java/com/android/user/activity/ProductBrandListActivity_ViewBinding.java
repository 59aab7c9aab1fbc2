/*
 * Assigns ProductBrandListActivity's tab column, right-hand grid and empty label from views found
 * under a root view, and nulls all three again on unbind.
 */
package com.android.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class ProductBrandListActivity_ViewBinding implements Unbinder {
  private ProductBrandListActivity target;

  public ProductBrandListActivity_ViewBinding(ProductBrandListActivity target, View source) {
    this.target = target;

    // Each lookup is required, so binding fails at once if an id is missing from the layout or
    // names a view of another type.
    target.linearLeft = Utils.findRequiredViewAsType(source, R.id.linear_left, "field 'linearLeft'", LinearLayout.class);
    target.recycleRight = Utils.findRequiredViewAsType(source, R.id.recycle_right, "field 'recycleRight'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductBrandListActivity target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLeft = null;
    target.recycleRight = null;
    target.tv_empty = null;
  }
}

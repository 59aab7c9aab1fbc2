/*
 * Wires a brand row holder's logo image and title text to views found by id in the row layout, and
 * clears them on unbind; ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.android.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class ProductBrandListAdapter$ProductBrandViewHolder_ViewBinding implements Unbinder {
  private ProductBrandListAdapter.ProductBrandViewHolder target;

  public ProductBrandListAdapter$ProductBrandViewHolder_ViewBinding(
      ProductBrandListAdapter.ProductBrandViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent from source or the view found
    // is not an ImageView.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductBrandListAdapter.ProductBrandViewHolder target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_title = null;
  }
}

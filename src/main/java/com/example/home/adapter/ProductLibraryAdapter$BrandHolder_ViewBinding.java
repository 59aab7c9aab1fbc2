/*
 * Looks up the image, title, price and sales text views of a goods row in the inflated view,
 * stores them in the holder, then nulls all four on unbind.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class ProductLibraryAdapter$BrandHolder_ViewBinding implements Unbinder {
  private ProductLibraryAdapter.BrandHolder target;

  public ProductLibraryAdapter$BrandHolder_ViewBinding(ProductLibraryAdapter.BrandHolder target, View source) {
    this.target = target;

    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // tv_shop_type is stored as tvShopType, the view the adapter fills with the sales count.
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductLibraryAdapter.BrandHolder target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivType = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvShopType = null;
  }
}

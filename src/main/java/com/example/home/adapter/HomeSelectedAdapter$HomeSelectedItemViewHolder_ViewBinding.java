/*
 * Finds the image, name and price views of a selected-product row and stores them in the holder.
 * On unbind it sets those three fields back to null.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class HomeSelectedAdapter$HomeSelectedItemViewHolder_ViewBinding implements Unbinder {
  private HomeSelectedAdapter.HomeSelectedItemViewHolder target;

  public HomeSelectedAdapter$HomeSelectedItemViewHolder_ViewBinding(
      HomeSelectedAdapter.HomeSelectedItemViewHolder target, View source) {
    this.target = target;

    // If any id is absent or its view has another type, the lookup fails with an error naming the
    // field.
    target.ivIconOne = Utils.findRequiredViewAsType(source, R.id.iv_iconOne, "field 'ivIconOne'", ImageView.class);
    target.tvOneName = Utils.findRequiredViewAsType(source, R.id.tv_oneName, "field 'tvOneName'", TextView.class);
    target.tvPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_priceOne, "field 'tvPriceOne'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSelectedAdapter.HomeSelectedItemViewHolder target = this.target;
    // Throws on a second unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconOne = null;
    target.tvOneName = null;
    target.tvPriceOne = null;
  }
}

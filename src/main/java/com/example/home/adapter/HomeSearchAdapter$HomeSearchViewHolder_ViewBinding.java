/*
 * Finds the image, title, sales-count and price views in a search result row and stores them in
 * the holder. Unbind clears all four, so the holder no longer references the row's views.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class HomeSearchAdapter$HomeSearchViewHolder_ViewBinding implements Unbinder {
  private HomeSearchAdapter.HomeSearchViewHolder target;

  public HomeSearchAdapter$HomeSearchViewHolder_ViewBinding(
      HomeSearchAdapter.HomeSearchViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSearchAdapter.HomeSearchViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.tvPrice = null;
  }
}

/*
 * Connects a brand search row to its holder: ButterKnife.bind in the holder's constructor creates
 * this binding, which looks up the logo image and the title text in the row and stores them in the
 * holder's fields, and unbind nulls them again.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class NormalSearchAdapter$ProductBrandViewHolder_ViewBinding implements Unbinder {
  private NormalSearchAdapter.ProductBrandViewHolder target;

  public NormalSearchAdapter$ProductBrandViewHolder_ViewBinding(NormalSearchAdapter.ProductBrandViewHolder target,
      View source) {
    this.target = target;

    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalSearchAdapter.ProductBrandViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_title = null;
  }
}

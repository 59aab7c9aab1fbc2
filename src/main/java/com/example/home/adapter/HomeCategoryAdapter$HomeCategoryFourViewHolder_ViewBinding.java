/*
 * Looks up the title TextView and icon ImageView in a category row view and stores them in the
 * holder. Unbind clears both fields.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class HomeCategoryAdapter$HomeCategoryFourViewHolder_ViewBinding implements Unbinder {
  private HomeCategoryAdapter.HomeCategoryFourViewHolder target;

  public HomeCategoryAdapter$HomeCategoryFourViewHolder_ViewBinding(
      HomeCategoryAdapter.HomeCategoryFourViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails with an error that names the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeCategoryAdapter.HomeCategoryFourViewHolder target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_icon = null;
  }
}

/*
 * Finds the title TextView for a text-only category row and stores it in the holder until unbind
 * clears it.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class HomeCategoryAdapter$HomeCategoryThirdViewHolder_ViewBinding implements Unbinder {
  private HomeCategoryAdapter.HomeCategoryThirdViewHolder target;

  public HomeCategoryAdapter$HomeCategoryThirdViewHolder_ViewBinding(
      HomeCategoryAdapter.HomeCategoryThirdViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming tv_title if the view is absent or is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCategoryAdapter.HomeCategoryThirdViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}

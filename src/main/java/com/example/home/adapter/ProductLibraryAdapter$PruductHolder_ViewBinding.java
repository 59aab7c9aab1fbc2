/*
 * Binds the product row holder of the product library list: the constructor fetches the image and
 * three text views by id, and unbind drops the references so the holder no longer keeps the row's
 * views.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class ProductLibraryAdapter$PruductHolder_ViewBinding implements Unbinder {
  private ProductLibraryAdapter.PruductHolder target;

  public ProductLibraryAdapter$PruductHolder_ViewBinding(ProductLibraryAdapter.PruductHolder target, View source) {
    this.target = target;

    // The lookups throw if the row layout lacks an id or holds a view of another type.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvRightOne = Utils.findRequiredViewAsType(source, R.id.tv_right_one, "field 'tvRightOne'", TextView.class);
    target.tvRightTwo = Utils.findRequiredViewAsType(source, R.id.tv_right_two, "field 'tvRightTwo'", TextView.class);
    target.tvRightThree = Utils.findRequiredViewAsType(source, R.id.tv_right_three, "field 'tvRightThree'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductLibraryAdapter.PruductHolder target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivType = null;
    target.tvRightOne = null;
    target.tvRightTwo = null;
    target.tvRightThree = null;
  }
}

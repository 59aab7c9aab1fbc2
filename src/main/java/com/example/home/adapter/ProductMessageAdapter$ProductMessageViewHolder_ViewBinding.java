/*
 * Looks up the four views of a product row in the inflated item view and stores them in the
 * holder's fields, then clears them again on unbind. Each lookup uses findRequiredViewAsType, so a
 * missing id or a view of the wrong class fails at once, naming the field.
 */
package com.example.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class ProductMessageAdapter$ProductMessageViewHolder_ViewBinding implements Unbinder {
  private ProductMessageAdapter.ProductMessageViewHolder target;

  public ProductMessageAdapter$ProductMessageViewHolder_ViewBinding(ProductMessageAdapter.ProductMessageViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.iv_label = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'iv_label'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductMessageAdapter.ProductMessageViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvDes = null;
    target.iv_label = null;
  }
}

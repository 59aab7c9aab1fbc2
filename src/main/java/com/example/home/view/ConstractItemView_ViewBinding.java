/*
 * Connects ConstractItemView's tvName and tvPhone fields to views in its inflated layout, and sets
 * them to null on unbind.
 */
package com.example.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class ConstractItemView_ViewBinding implements Unbinder {
  private ConstractItemView target;

  public ConstractItemView_ViewBinding(ConstractItemView target, View source) {
    this.target = target;

    // Throws at bind time if tv_name or tv_phone is missing or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ConstractItemView target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
  }
}

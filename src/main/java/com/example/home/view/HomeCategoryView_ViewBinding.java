/*
 * Connects HomeCategoryView's tvContent and tvSelected to views in its inflated layout, and sets
 * them to null on unbind.
 */
package com.example.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class HomeCategoryView_ViewBinding implements Unbinder {
  private HomeCategoryView target;

  public HomeCategoryView_ViewBinding(HomeCategoryView target, View source) {
    this.target = target;

    // Fails at bind time if tv_content or tv_selected is absent or is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCategoryView target = this.target;
    // Stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvSelected = null;
  }
}

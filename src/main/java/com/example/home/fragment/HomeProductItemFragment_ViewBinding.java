/*
 * Finds HomeProductItemFragment's label row, product grid and empty text by id in the inflated
 * layout, and nulls them again on unbind.
 */
package com.example.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.example.home.R;

public class HomeProductItemFragment_ViewBinding implements Unbinder {
  private HomeProductItemFragment target;

  public HomeProductItemFragment_ViewBinding(HomeProductItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type.
    target.autoLableHistory = Utils.findRequiredViewAsType(source, R.id.autoLableHistory, "field 'autoLableHistory'", AutoLabelUI.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeProductItemFragment target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoLableHistory = null;
    target.recyclerView = null;
    target.tv_empty = null;
  }
}

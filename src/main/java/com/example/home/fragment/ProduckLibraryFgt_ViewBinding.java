/*
 * Looks up the product list's RecyclerView and empty-state TextView in an inflated layout, stores
 * them on a ProduckLibraryFgt, and clears them again in unbind.
 */
package com.example.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class ProduckLibraryFgt_ViewBinding implements Unbinder {
  private ProduckLibraryFgt target;

  public ProduckLibraryFgt_ViewBinding(ProduckLibraryFgt target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'myRecyclerView'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw rather than clear the fields twice.
    ProduckLibraryFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.tv_empty = null;
  }
}

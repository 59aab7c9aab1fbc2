/*
 * Finds InformationListFgt's list and empty text by id in its layout, and nulls both on unbind.
 */
package com.example.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

public class InformationListFgt_ViewBinding implements Unbinder {
  private InformationListFgt target;

  public InformationListFgt_ViewBinding(InformationListFgt target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'myRecyclerView'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    InformationListFgt target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.tv_empty = null;
  }
}

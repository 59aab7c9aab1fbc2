/*
 * Connects InquiryListActivity's recycler view, right-side toolbar text and empty label fields to
 * views found under a given root view, and clears them again on unbind.
 */
package com.android.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class InquiryListActivity_ViewBinding implements Unbinder {
  private InquiryListActivity target;

  public InquiryListActivity_ViewBinding(InquiryListActivity target, View source) {
    this.target = target;

    // Each lookup is required, so binding fails if the id is missing from the layout or the view
    // found is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    InquiryListActivity target = this.target;
    // A second unbind throws here, because the first call already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_toolbar_right = null;
    target.tv_empty = null;
  }
}

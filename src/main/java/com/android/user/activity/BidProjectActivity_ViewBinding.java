/*
 * Wires BidProjectActivity's view fields to the views in its layout and routes taps on the
 * toolbar's right text to its onViewClicked method; unbind later clears those fields and that
 * listener.
 */
package com.android.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.user.R;

public class BidProjectActivity_ViewBinding implements Unbinder {
  private BidProjectActivity target;

  /**
   * Kept only so unbind can detach the click listener from the toolbar view after the target
   * reference is dropped.
   */
  private View tvToolbarRightView;

  public BidProjectActivity_ViewBinding(final BidProjectActivity target, View source) {
    this.target = target;

    View view;
    // This one view serves both as a field and as a click source, so it is looked up untyped first
    // and cast separately below.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'onViewClicked'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    BidProjectActivity target = this.target;
    // A second unbind call fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarRight = null;
    target.recyclerView = null;
    target.tv_empty = null;

    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
  }
}

/*
 * Fills CustomerInfoView's view fields from the inflated layout and wires the title tap to
 * onViewClicked; unbind reverses both and may run only once.
 */
package com.android.user.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.user.R;

public class CustomerInfoView_ViewBinding implements Unbinder {
  private CustomerInfoView target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewRelativeTitle;

  public CustomerInfoView_ViewBinding(final CustomerInfoView target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_title, "field 'relative_title' and method 'onViewClicked'");
    target.relative_title = Utils.castView(view, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    viewRelativeTitle = view;
    // The debounced listener ignores rapid repeat taps before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerInfoView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.relative_title = null;

    viewRelativeTitle.setOnClickListener(null);
    viewRelativeTitle = null;
  }
}

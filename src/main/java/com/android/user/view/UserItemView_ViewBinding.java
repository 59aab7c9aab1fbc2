/*
 * Connects UserItemView's title, value, icon, arrow and root views from the inflated layout and
 * wires a click on the root to onViewClicked. unbind nulls those fields and detaches the click
 * listener, and can be called only once.
 */
package com.android.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserItemView_ViewBinding implements Unbinder {
  private UserItemView target;

  /**
   * Kept apart from target.relativeRoot so unbind can still remove the listener after the target's
   * fields are cleared.
   */
  private View relativeRootView;

  public UserItemView_ViewBinding(final UserItemView target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The root is found first as a plain View and then cast, since the same view also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.relativeRoot, "field 'relativeRoot' and method 'onViewClicked'");
    target.relativeRoot = Utils.castView(view, R.id.relativeRoot, "field 'relativeRoot'", RelativeLayout.class);
    relativeRootView = view;
    // DebouncingOnClickListener skips a click that closely follows another, so a double tap does
    // not, for example, open the address dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvRight = null;
    target.ivIcon = null;
    target.ivBack = null;
    target.relativeRoot = null;

    // Removing the listener stops the root view from keeping a reference to the unbound
    // UserItemView.
    relativeRootView.setOnClickListener(null);
    relativeRootView = null;
  }
}

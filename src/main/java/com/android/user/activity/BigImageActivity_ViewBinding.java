/*
 * Looks up the pager, the index label and the root layout of BigImageActivity by id and stores
 * them in its fields; unbind sets them to null again and may run only once.
 */
package com.android.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class BigImageActivity_ViewBinding implements Unbinder {
  private BigImageActivity target;

  public BigImageActivity_ViewBinding(BigImageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the view or the view has another type, and the field
    // name appears in the message.
    target.pictureViewpager = Utils.findRequiredViewAsType(source, R.id.picture_viewpager, "field 'pictureViewpager'", ViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BigImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureViewpager = null;
    target.tvIndex = null;
    target.rootView = null;
  }
}

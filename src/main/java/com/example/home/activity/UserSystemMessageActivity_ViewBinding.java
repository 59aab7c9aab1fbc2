/*
 * Binds the message screen's tab strip and pager fields from the inflated layout by id and clears
 * them on unbind. A second unbind throws because target is already null.
 */
package com.example.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserSystemMessageActivity_ViewBinding implements Unbinder {
  private UserSystemMessageActivity target;

  public UserSystemMessageActivity_ViewBinding(UserSystemMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserSystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewpager = null;
  }
}

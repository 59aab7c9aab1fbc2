/*
 * Looks up five views of a NewUserFeedBackStateAct layout by id and stores them in the activity's
 * fields: a title text, back and right-hand icons, a tab indicator and a view pager. unbind clears
 * those fields again, and a second unbind call fails because target is nulled on the first.
 */
package com.example.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewUserFeedBackStateAct_ViewBinding implements Unbinder {
  private NewUserFeedBackStateAct target;

  public NewUserFeedBackStateAct_ViewBinding(NewUserFeedBackStateAct target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewUserFeedBackStateAct target = this.target;
    // A null target means unbind already ran, so a double release fails loudly instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivRight = null;
    target.magicIndicator = null;
    target.mViewpager = null;
  }
}

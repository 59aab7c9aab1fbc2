/*
 * Sets and clears the seven bound view fields of a UserFeedBackStateAct. Each view is looked up by
 * id in source through ButterKnife's Utils.findRequiredViewAsType, which throws with the field
 * name if a view is missing or of the wrong type. unbind sets the fields back to null and may run
 * only once.
 */
package com.example.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserFeedBackStateAct_ViewBinding implements Unbinder {
  private UserFeedBackStateAct target;

  public UserFeedBackStateAct_ViewBinding(UserFeedBackStateAct target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    // The tab strip is looked up as the MagicIndicator type from the indicator library.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserFeedBackStateAct target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.mViewpager = null;
    target.linearTitle = null;
    target.magicIndicator = null;
    target.tvRightText = null;
    target.ivRight = null;
  }
}

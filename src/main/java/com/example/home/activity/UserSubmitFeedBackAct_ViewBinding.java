/*
 * Connects a UserSubmitFeedBackAct to its inflated layout. The constructor looks up each required
 * view by id, stores it in the activity's fields and routes clicks on five views to onViewClicked,
 * keeping those views so unbind can detach them. unbind clears the fields and listeners and may
 * run only once per binding.
 */
package com.example.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.common.widget.SwitchView;
import com.example.home.R;

/**
 * 用户反馈
 */

public class UserSubmitFeedBackAct_ViewBinding implements Unbinder {
  private UserSubmitFeedBackAct target;

  /**
   * view1 to view5 hold the clickable views in binding order (iv_content, iv_quality,
   * tv_add_product, tv_content, tv_quality) so unbind can remove their listeners.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  public UserSubmitFeedBackAct_ViewBinding(final UserSubmitFeedBackAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    target.llShowBitmap = Utils.findRequiredViewAsType(source, R.id.ll_show_bitmap, "field 'llShowBitmap'", LinearLayout.class);
    target.editMyFeedBackData = Utils.findRequiredViewAsType(source, R.id.et_my_feed_back, "field 'editMyFeedBackData'", EditText.class);
    target.tvSubmitButton = Utils.findRequiredViewAsType(source, R.id.tv_subimt_button, "field 'tvSubmitButton'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_content, "field 'iv_content' and method 'onViewClicked'");
    target.iv_content = Utils.castView(view, R.id.iv_content, "field 'iv_content'", SwitchView.class);
    view1 = view;
    // Butterknife's DebouncingOnClickListener forwards to doClick and ignores quick repeated
    // clicks, so a double tap does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quality, "field 'iv_quality' and method 'onViewClicked'");
    target.iv_quality = Utils.castView(view, R.id.iv_quality, "field 'iv_quality'", SwitchView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relative_product = Utils.findRequiredViewAsType(source, R.id.relative_product, "field 'relative_product'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_product, "field 'tv_add_product' and method 'onViewClicked'");
    target.tv_add_product = Utils.castView(view, R.id.tv_add_product, "field 'tv_add_product'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linear_add_procuct = Utils.findRequiredViewAsType(source, R.id.linear_add_procuct, "field 'linear_add_procuct'", LinearLayout.class);
    // tv_content and tv_quality have no field; they are only click targets.
    view = Utils.findRequiredView(source, R.id.tv_content, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quality, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserSubmitFeedBackAct target = this.target;
    // A second call throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.tvRightText = null;
    target.ivBack = null;
    target.linearTitle = null;
    target.llShowBitmap = null;
    target.editMyFeedBackData = null;
    target.tvSubmitButton = null;
    target.iv_content = null;
    target.iv_quality = null;
    target.relative_product = null;
    target.tv_add_product = null;
    target.linear_add_procuct = null;

    // Listeners are cleared so the views no longer reach the activity through the anonymous
    // listener classes.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}

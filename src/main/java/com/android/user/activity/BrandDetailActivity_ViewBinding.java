/*
 * Binds each @BindView field of BrandDetailActivity to its layout view by id and expected type.
 * unbind drops the target and sets all eighteen fields back to null. No click listeners are
 * attached, so nothing besides the fields needs clearing.
 */
package com.android.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

import wendu.dsbridge.DWebView;

public class BrandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; afterwards null marks the bindings as already
   * cleared.
   */
  private BrandDetailActivity target;

  public BrandDetailActivity_ViewBinding(BrandDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the given class, so the layout must
    // contain all eighteen ids with matching types.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", WebView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.tvKcDes = Utils.findRequiredViewAsType(source, R.id.tv_kc_des, "field 'tvKcDes'", TextView.class);
    target.iv_hege = Utils.findRequiredViewAsType(source, R.id.iv_hege, "field 'iv_hege'", ImageView.class);
    target.tv_brand_line = Utils.findRequiredViewAsType(source, R.id.tv_brand_line, "field 'tv_brand_line'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_html = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'tv_html'", TextView.class);
    target.linear_renzheng = Utils.findRequiredViewAsType(source, R.id.linear_renzheng, "field 'linear_renzheng'", LinearLayout.class);
    target.tv_title_score = Utils.findRequiredViewAsType(source, R.id.tv_title_score, "field 'tv_title_score'", TextView.class);
    target.tv_huitian = Utils.findRequiredViewAsType(source, R.id.tv_huitian, "field 'tv_huitian'", TextView.class);
    // This view is bound as DWebView, so the layout element must be that class or a subclass, not
    // a plain WebView.
    target.tv_title_huitian = Utils.findRequiredViewAsType(source, R.id.tv_title_huitian, "field 'tv_title_huitian'", DWebView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tv_renzheng'", TextView.class);
    target.linear_score = Utils.findRequiredViewAsType(source, R.id.linear_score, "field 'linear_score'", LinearLayout.class);
    target.tv_subTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tv_subTitle'", TextView.class);
    target.brand_title = Utils.findRequiredViewAsType(source, R.id.brand_title, "field 'brand_title'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so a second unbind throws while
    // this call can still clear the views.
    BrandDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null lets the views be collected while the activity object lives on;
    // any later access to them yields null.
    target.tvDes = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.tvKcDes = null;
    target.iv_hege = null;
    target.tv_brand_line = null;
    target.iv_logo = null;
    target.tv_html = null;
    target.linear_renzheng = null;
    target.tv_title_score = null;
    target.tv_huitian = null;
    target.tv_title_huitian = null;
    target.tv_score = null;
    target.tv_renzheng = null;
    target.linear_score = null;
    target.tv_subTitle = null;
    target.brand_title = null;
  }
}

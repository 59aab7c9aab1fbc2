/*
 * Looks up the views of a WebActivity layout by resource id, stores them in the activity's fields,
 * and sends clicks from eight of them to the activity's single onViewClicked method. The
 * constructor does all binding in one pass and must run after the layout is in place in source.
 * unbind reverses it once, clearing the activity's fields and detaching every listener. Lookups
 * are required, so a layout missing any listed id, or holding one of the wrong widget type, fails
 * during construction rather than later.
 */
package com.android.common.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.common.R;
import com.android.common.view.MyWebView;

/**
 * Holds the target activity until unbind, along with one reference per clickable view, so that the
 * listeners can be removed later.
 */
public class WebActivity_ViewBinding implements Unbinder {
  /**
   * A null target means unbind already ran; unbind checks this to refuse a second call.
   */
  private WebActivity target;

  /**
   * Each of these view fields keeps a clickable view found in the constructor, so unbind can
   * detach its listener even where the activity has no field for it.
   */
  private View addShopView;

  private View saleView;

  private View submitView;

  private View kefuView;

  private View allBuyView;

  private View customerView;

  private View otherBuyView;

  private View shopCarView;

  /**
   * The order of lookups does not matter, but each id must exist in source.
   */
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup so the same view can be cast into the target field, saved,
    // and given a listener.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarCenterl = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'tvToolbarCenterl'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // The description string is the text used in the error thrown if the id is missing, naming
    // both the field and the method it serves.
    view = Utils.findRequiredView(source, R.id.tv_add_shop, "field 'tvAddShop' and method 'onViewClicked'");
    target.tvAddShop = Utils.castView(view, R.id.tv_add_shop, "field 'tvAddShop'", TextView.class);
    // Saved because target.tvAddShop is nulled in unbind before listeners are detached.
    addShopView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. Every listener here calls the same method, which must tell buttons apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onViewClicked'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    saleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webBottom = Utils.findRequiredViewAsType(source, R.id.web_bottom, "field 'webBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative_kefu = Utils.findRequiredViewAsType(source, R.id.relative_kefu, "field 'relative_kefu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_all_buy, "field 'iv_all_buy' and method 'onViewClicked'");
    target.iv_all_buy = Utils.castView(view, R.id.iv_all_buy, "field 'iv_all_buy'", ImageView.class);
    allBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'onViewClicked'");
    target.tv_kefu = Utils.castView(view, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_buy, "field 'tv_other_buy' and method 'onViewClicked'");
    target.tv_other_buy = Utils.castView(view, R.id.tv_other_buy, "field 'tv_other_buy'", TextView.class);
    otherBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_customer and tv_shop_car get only a click listener; the activity has no field for them,
    // so the saved references below are the only handles unbind has.
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_car, "method 'onViewClicked'");
    shopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second call throws instead of silently running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.toolbar = null;
    target.tvToolbarCenterl = null;
    target.tv_number = null;
    target.tvAddShop = null;
    target.tvSale = null;
    target.webBottom = null;
    target.tv_submit = null;
    target.relative_kefu = null;
    target.iv_all_buy = null;
    target.tv_kefu = null;
    target.tv_other_buy = null;

    // Detaches each of the eight listeners so none keeps the activity reachable through a view,
    // then drops the reference.
    addShopView.setOnClickListener(null);
    addShopView = null;
    saleView.setOnClickListener(null);
    saleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    allBuyView.setOnClickListener(null);
    allBuyView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    otherBuyView.setOnClickListener(null);
    otherBuyView = null;
    shopCarView.setOnClickListener(null);
    shopCarView = null;
  }
}

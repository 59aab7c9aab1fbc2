/*
 * Binds the views of a MainHomeFragment layout to that fragment's fields and routes clicks to its
 * onViewClicked method, using ButterKnife's Utils lookups. The constructor looks up each view by
 * id in the given root, casts it to the field's type and assigns it. For seventeen clickable views
 * it also installs a DebouncingOnClickListener and keeps the view in a private field of this
 * class. unbind reverses all of it: it nulls every fragment field the constructor set, removes
 * each listener it installed and forgets the fragment, so it can run only once per binding. The
 * constructor must run after a layout containing every listed id has been inflated, because each
 * lookup is required.
 */
package com.example.home.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.common.widget.view.AutoScrollViewPager;
import com.example.home.R;
import com.example.home.view.HomeSelectedView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Callers keep this object as an Unbinder and release the bindings later through unbind.
 */
public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the sign that the bindings
   * were already cleared.
   */
  private MainHomeFragment fragment;

  /**
   * Each of these View fields holds one clickable view so unbind can detach its listener. They are
   * kept here because unbind nulls the fragment's own fields first, and home_category_icon has no
   * fragment field at all.
   */
  private View searchView;

  private View productView;

  private View orderView;

  private View messageView;

  private View userMessageView;

  private View userBrandListView;

  private View userAnswerListView;

  private View relativeProductView;

  private View relativeProductMessageView;

  private View linearReportView;

  private View linearOneView;

  private View linearTwoView;

  private View linearThreeView;

  private View toubiaoView;

  private View leftBackView;

  private View rightBackView;

  private View homeCategoryIconView;

  /**
   * source is the root searched for every id and must contain all of them. findRequiredView and
   * findRequiredViewAsType throw IllegalStateException, quoting the description string, when an id
   * is missing. castView does the same when the view is not of the requested class. The fragment
   * parameter is final because every anonymous listener below captures it.
   */
  public MainHomeFragment_ViewBinding(final MainHomeFragment fragment, View source) {
    this.fragment = fragment;

    // Reused for each clickable view: the same instance is cast into the fragment field, stored in
    // a binding field, and then given its listener.
    View view;
    // The description text is used only in the exception message, so it names both the field and
    // the method that would be left unbound.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    fragment.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    // DebouncingOnClickListener forwards to doClick only while debounced clicks are enabled, then
    // disables them until a re-enable posted to the main thread runs. A quick double tap on this
    // or any other debounced view therefore reaches onViewClicked once. The clicked view is passed
    // on so onViewClicked can tell the seventeen sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which combines lookup and cast and
    // keeps no reference in this binding, so unbind only has to null the fragment field.
    fragment.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", AutoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    fragment.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    fragment.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    fragment.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_message, "field 'tvUserMessage' and method 'onViewClicked'");
    fragment.tvUserMessage = Utils.castView(view, R.id.tv_user_message, "field 'tvUserMessage'", TextView.class);
    userMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_brand_list, "field 'tv_user_brand_list' and method 'onViewClicked'");
    fragment.tv_user_brand_list = Utils.castView(view, R.id.tv_user_brand_list, "field 'tv_user_brand_list'", TextView.class);
    userBrandListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_answer_list, "field 'tv_user_answer_list' and method 'onViewClicked'");
    fragment.tv_user_answer_list = Utils.castView(view, R.id.tv_user_answer_list, "field 'tv_user_answer_list'", TextView.class);
    userAnswerListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    // ivHot is bound as a WebView, so the view with id iv_hot must be a WebView or a subclass,
    // otherwise construction fails with IllegalStateException.
    fragment.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", WebView.class);
    fragment.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    fragment.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_product, "field 'relativeProduct' and method 'onViewClicked'");
    fragment.relativeProduct = Utils.castView(view, R.id.relative_product, "field 'relativeProduct'", RelativeLayout.class);
    relativeProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    // product_relative and the three name, price and icon groups that follow are independent
    // lookups, so their order does not matter, but every one of these ids must be present in the
    // layout.
    fragment.product_relative = Utils.findRequiredViewAsType(source, R.id.product_relative, "field 'product_relative'", LinearLayout.class);
    fragment.tvOneName = Utils.findRequiredViewAsType(source, R.id.tv_oneName, "field 'tvOneName'", TextView.class);
    fragment.tvPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_priceOne, "field 'tvPriceOne'", TextView.class);
    fragment.ivIconOne = Utils.findRequiredViewAsType(source, R.id.iv_iconOne, "field 'ivIconOne'", ImageView.class);
    fragment.tvTwoName = Utils.findRequiredViewAsType(source, R.id.tv_twoName, "field 'tvTwoName'", TextView.class);
    fragment.tvPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_priceTwo, "field 'tvPriceTwo'", TextView.class);
    fragment.ivIconTwo = Utils.findRequiredViewAsType(source, R.id.iv_iconTwo, "field 'ivIconTwo'", ImageView.class);
    fragment.tvThreeName = Utils.findRequiredViewAsType(source, R.id.tv_threeName, "field 'tvThreeName'", TextView.class);
    fragment.tvPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_priceThree, "field 'tvPriceThree'", TextView.class);
    fragment.ivIconThree = Utils.findRequiredViewAsType(source, R.id.iv_iconThree, "field 'ivIconThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_product_message, "field 'relativeProductMessage' and method 'onViewClicked'");
    fragment.relativeProductMessage = Utils.castView(view, R.id.relative_product_message, "field 'relativeProductMessage'", RelativeLayout.class);
    relativeProductMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    // recycler and recycler_category are both RecyclerView, so the type check cannot catch swapped
    // ids; each field simply gets whichever list carries its id.
    fragment.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    fragment.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.linear_report, "field 'linear_report' and method 'onViewClicked'");
    fragment.linear_report = Utils.castView(view, R.id.linear_report, "field 'linear_report'", LinearLayout.class);
    linearReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_one, "field 'linear_one' and method 'onViewClicked'");
    fragment.linear_one = Utils.castView(view, R.id.linear_one, "field 'linear_one'", LinearLayout.class);
    linearOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_two, "field 'linear_two' and method 'onViewClicked'");
    fragment.linear_two = Utils.castView(view, R.id.linear_two, "field 'linear_two'", LinearLayout.class);
    linearTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_three, "field 'linear_three' and method 'onViewClicked'");
    fragment.linear_three = Utils.castView(view, R.id.linear_three, "field 'linear_three'", LinearLayout.class);
    linearThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toubiao, "field 'tv_toubiao' and method 'onViewClicked'");
    fragment.tv_toubiao = Utils.castView(view, R.id.tv_toubiao, "field 'tv_toubiao'", TextView.class);
    toubiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    // mViewpager, magicIndicator and tab_layout are only looked up here; any pairing of a pager
    // with an indicator is left to the fragment.
    fragment.mViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewpager'", ViewPager.class);
    fragment.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    fragment.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    fragment.linear_root = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'linear_root'", LinearLayout.class);
    fragment.linear_tools = Utils.findRequiredViewAsType(source, R.id.linear_tools, "field 'linear_tools'", LinearLayout.class);
    fragment.relative_search = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relative_search'", RelativeLayout.class);
    fragment.selected_view = Utils.findRequiredViewAsType(source, R.id.selected_view, "field 'selected_view'", HomeSelectedView.class);
    fragment.recycler_category = Utils.findRequiredViewAsType(source, R.id.recycler_category, "field 'recycler_category'", RecyclerView.class);
    fragment.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    fragment.iv_guide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'iv_guide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'iv_left_back' and method 'onViewClicked'");
    fragment.iv_left_back = Utils.castView(view, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_back, "field 'iv_right_back' and method 'onViewClicked'");
    fragment.iv_right_back = Utils.castView(view, R.id.iv_right_back, "field 'iv_right_back'", ImageView.class);
    rightBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    fragment.view_hot_pager = Utils.findRequiredViewAsType(source, R.id.view_hot_pager, "field 'view_hot_pager'", ViewPager.class);
    fragment.linear_choice = Utils.findRequiredViewAsType(source, R.id.linear_choice, "field 'linear_choice'", LinearLayout.class);
    fragment.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    fragment.relative_hot = Utils.findRequiredViewAsType(source, R.id.relative_hot, "field 'relative_hot'", RelativeLayout.class);
    fragment.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    // home_category_icon has no matching fragment field, so only findRequiredView is used and the
    // description mentions just the method. The view is still required, and homeCategoryIconView
    // is the only reference to it kept anywhere in this binding.
    view = Utils.findRequiredView(source, R.id.home_category_icon, "method 'onViewClicked'");
    homeCategoryIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called at most once per binding: the first call clears everything, and a second call
   * finds fragment null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // A local copy lets this.fragment be cleared at once, marking the binding as spent, while the
    // fields below are still nulled through the copy.
    MainHomeFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Every fragment field assigned in the constructor is nulled, which releases the view
    // references. Any access through these fields after unbind throws NullPointerException.
    fragment.tvSearch = null;
    fragment.homeBanner = null;
    fragment.tvProduct = null;
    fragment.tvOrder = null;
    fragment.tvMessage = null;
    fragment.tvUserMessage = null;
    fragment.tv_user_brand_list = null;
    fragment.tv_user_answer_list = null;
    fragment.ivHot = null;
    fragment.tvLable = null;
    fragment.tvWarn = null;
    fragment.relativeProduct = null;
    fragment.product_relative = null;
    fragment.tvOneName = null;
    fragment.tvPriceOne = null;
    fragment.ivIconOne = null;
    fragment.tvTwoName = null;
    fragment.tvPriceTwo = null;
    fragment.ivIconTwo = null;
    fragment.tvThreeName = null;
    fragment.tvPriceThree = null;
    fragment.ivIconThree = null;
    fragment.relativeProductMessage = null;
    fragment.recycler = null;
    fragment.scrollView = null;
    fragment.linear_report = null;
    fragment.linear_one = null;
    fragment.linear_two = null;
    fragment.linear_three = null;
    fragment.tv_toubiao = null;
    fragment.mViewpager = null;
    fragment.tv_bottom = null;
    fragment.magicIndicator = null;
    fragment.linear_root = null;
    fragment.linear_tools = null;
    fragment.relative_search = null;
    fragment.selected_view = null;
    fragment.recycler_category = null;
    fragment.tv_empty = null;
    fragment.iv_guide = null;
    fragment.iv_left_back = null;
    fragment.iv_right_back = null;
    fragment.view_hot_pager = null;
    fragment.linear_choice = null;
    fragment.tv_all = null;
    fragment.relative_hot = null;
    fragment.tab_layout = null;

    // Listeners are removed because each anonymous listener holds the fragment. If they stayed
    // attached, the fragment would remain reachable from any of these views that outlives the
    // binding. This step relies on the private View fields, since the fragment's fields are
    // already null at this point.
    searchView.setOnClickListener(null);
    searchView = null;
    productView.setOnClickListener(null);
    productView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    userMessageView.setOnClickListener(null);
    userMessageView = null;
    userBrandListView.setOnClickListener(null);
    userBrandListView = null;
    userAnswerListView.setOnClickListener(null);
    userAnswerListView = null;
    relativeProductView.setOnClickListener(null);
    relativeProductView = null;
    relativeProductMessageView.setOnClickListener(null);
    relativeProductMessageView = null;
    linearReportView.setOnClickListener(null);
    linearReportView = null;
    linearOneView.setOnClickListener(null);
    linearOneView = null;
    linearTwoView.setOnClickListener(null);
    linearTwoView = null;
    linearThreeView.setOnClickListener(null);
    linearThreeView = null;
    toubiaoView.setOnClickListener(null);
    toubiaoView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    rightBackView.setOnClickListener(null);
    rightBackView = null;
    // This view is reachable only through homeCategoryIconView, so skipping this step would leave
    // its listener, and the fragment that listener captures, in place.
    homeCategoryIconView.setOnClickListener(null);
    homeCategoryIconView = null;
  }
}

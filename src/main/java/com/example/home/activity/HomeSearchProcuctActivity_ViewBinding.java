/*
 * Looks up the views of the product search layout inside the given root view, stores them in the
 * activity's fields, and sends clicks on eight of them to the activity's single onViewClicked
 * handler. The constructor does all of the binding in one pass. unbind undoes it by nulling the
 * activity's fields and detaching the eight listeners through view references kept in this object.
 * unbind may run only once after construction, because a second call throws. A lookup fails during
 * construction, with a message naming the field, if the layout lacks the id or holds a different
 * view type there.
 */
package com.example.home.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.example.home.R;

public class HomeSearchProcuctActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private HomeSearchProcuctActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after it has nulled those fields.
   */
  private View linearTab1View;

  private View linearTab2View;

  private View linearTab3View;

  private View linearTab4View;

  private View tvResetView;

  private View tvSureView;

  private View tvCancelView;

  private View ivDeleteView;

  /**
   * Views are bound in the order of the statements below. If a required view is missing,
   * construction throws at that point, and the fields bound before it stay set.
   */
  public HomeSearchProcuctActivity_ViewBinding(HomeSearchProcuctActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the untyped view receives the listener, while the cast copy
    // goes into the activity field.
    View view;
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relativeSearch'", RelativeLayout.class);
    target.autoLableHistory = Utils.findRequiredViewAsType(source, R.id.autoLableHistory, "field 'autoLableHistory'", AutoLabelUI.class);
    target.tvTab01 = Utils.findRequiredViewAsType(source, R.id.tv_tab01, "field 'tvTab01'", TextView.class);
    target.tvBottom01 = Utils.findRequiredViewAsType(source, R.id.tv_bottom01, "field 'tvBottom01'", TextView.class);
    // The view is looked up untyped first so the same instance can be cast for the field and also
    // receive the listener. The description names both the field and the method, so an error for a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.linear_tab1, "field 'linearTab1' and method 'onViewClicked'");
    target.linearTab1 = Utils.castView(view, R.id.linear_tab1, "field 'linearTab1'", RelativeLayout.class);
    linearTab1View = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once. The handler gets the clicked view and must
    // tell the eight sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTab02 = Utils.findRequiredViewAsType(source, R.id.tv_tab02, "field 'tvTab02'", TextView.class);
    target.tvBottom02 = Utils.findRequiredViewAsType(source, R.id.tv_bottom02, "field 'tvBottom02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_tab2, "field 'linearTab2' and method 'onViewClicked'");
    target.linearTab2 = Utils.castView(view, R.id.linear_tab2, "field 'linearTab2'", RelativeLayout.class);
    linearTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTab03 = Utils.findRequiredViewAsType(source, R.id.tv_tab03, "field 'tvTab03'", TextView.class);
    target.tvBottom03 = Utils.findRequiredViewAsType(source, R.id.tv_bottom03, "field 'tvBottom03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_tab3, "field 'linearTab3' and method 'onViewClicked'");
    target.linearTab3 = Utils.castView(view, R.id.linear_tab3, "field 'linearTab3'", RelativeLayout.class);
    linearTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTab04 = Utils.findRequiredViewAsType(source, R.id.tv_tab04, "field 'tvTab04'", TextView.class);
    target.tvBottom04 = Utils.findRequiredViewAsType(source, R.id.tv_bottom04, "field 'tvBottom04'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_tab4, "field 'linearTab4' and method 'onViewClicked'");
    target.linearTab4 = Utils.castView(view, R.id.linear_tab4, "field 'linearTab4'", RelativeLayout.class);
    linearTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.relative_empty = Utils.findRequiredViewAsType(source, R.id.relative_empty, "field 'relative_empty'", RelativeLayout.class);
    // tvBrandTab is typed as the label widget, not as a TextView. The layout must use that widget
    // for this id, or the cast fails.
    target.tvBrandTab = Utils.findRequiredViewAsType(source, R.id.tv_brand_tab, "field 'tvBrandTab'", AutoLabelUI.class);
    target.autoChooseLabel = Utils.findRequiredViewAsType(source, R.id.autoChooseLabel, "field 'autoChooseLabel'", AutoLabelUI.class);
    target.editPriceLeft = Utils.findRequiredViewAsType(source, R.id.edit_price_left, "field 'editPriceLeft'", EditText.class);
    target.editPriceRight = Utils.findRequiredViewAsType(source, R.id.edit_price_right, "field 'editPriceRight'", EditText.class);
    // The reset, confirm and cancel buttons share the same handler as the four tabs.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onViewClicked'");
    target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClicked'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative_history = Utils.findRequiredViewAsType(source, R.id.relative_history, "field 'relative_history'", RelativeLayout.class);
    // The delete icon is wired the same way. The history container bound just above it gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_price = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'iv_price'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeSearchProcuctActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so if a later step fails, the bindings are still marked
    // as gone.
    this.target = null;

    target.ivSearch = null;
    target.tvSearch = null;
    target.relativeSearch = null;
    target.autoLableHistory = null;
    target.tvTab01 = null;
    target.tvBottom01 = null;
    target.linearTab1 = null;
    target.tvTab02 = null;
    target.tvBottom02 = null;
    target.linearTab2 = null;
    target.tvTab03 = null;
    target.tvBottom03 = null;
    target.linearTab3 = null;
    target.tvTab04 = null;
    target.tvBottom04 = null;
    target.linearTab4 = null;
    target.linearSearch = null;
    target.recycler = null;
    target.drawerLayout = null;
    target.relative_empty = null;
    target.tvBrandTab = null;
    target.autoChooseLabel = null;
    target.editPriceLeft = null;
    target.editPriceRight = null;
    target.tv_reset = null;
    target.tv_sure = null;
    target.tv_cancel = null;
    target.relative_history = null;
    target.iv_delete = null;
    target.iv_price = null;

    // Listeners are removed through the kept references, because the activity's fields are already
    // null at this point. Removing them stops the anonymous listeners from keeping a path back to
    // the activity.
    linearTab1View.setOnClickListener(null);
    linearTab1View = null;
    linearTab2View.setOnClickListener(null);
    linearTab2View = null;
    linearTab3View.setOnClickListener(null);
    linearTab3View = null;
    linearTab4View.setOnClickListener(null);
    linearTab4View = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}

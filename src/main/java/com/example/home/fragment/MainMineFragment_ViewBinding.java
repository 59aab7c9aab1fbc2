/*
 * Connects the views of a MainMineFragment layout to the fragment's fields and sends clicks on
 * most of them to the fragment's single onViewClicked handler. The constructor looks up each id in
 * the source view and casts it to the declared widget type. It stores the view on the fragment,
 * and for clickable views it also keeps the view in a private field here so the listener can be
 * removed later. unbind reverses all of this: it clears the fragment's view fields, detaches every
 * click listener and drops the stored views, and it may run only once per binding.
 */
package com.example.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.common.widget.view.UserInfoLayout;
import com.example.home.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set by the constructor and cleared to null by unbind, which uses
   * that null to detect a second call.
   */
  private MainMineFragment target;

  /**
   * Each View field in this class pairs with one click listener set in the constructor and is kept
   * only so unbind can remove that listener, whether or not the fragment also holds the view.
   */
  private View imgUserIconView;

  private View tvNameView;

  /**
   * Shares its name with the fragment's own tv_permission field, but here it holds the plain View
   * rather than the cast TextView.
   */
  private View tv_permission;

  private View ivSettingView;

  private View llAllOrderView;

  private View llPreparePayView;

  private View llPreparieSendGoodsView;

  private View llPrepaireTakeGoodsView;

  private View llRefundAfterSaleView;

  /**
   * Holds the view found under id user_info, which the fragment receives under the name pifa.
   */
  private View pifa;

  private View columnMyFeedback;

  private View columnContact;

  private View columnBillManager;

  private View tv_my_question;

  private View tv_my_leavel;

  /**
   * Holds the view found under id bid_project; the fragment gets the same view as userInfoLayout.
   */
  private View bid_project;

  private View tv_my_inquiry;

  private View column_kefu;

  /**
   * From here on the fields hold views that only get a click listener and have no matching field
   * on the fragment.
   */
  private View bid_down_order;

  /**
   * Holds the view found under id ll_complete_take_goods.
   */
  private View column_kuaidi;

  /**
   * Holds the view found under id tv_my_contract.
   */
  private View column_service;

  private View tv_my_lianxiren;

  private View column_qa;

  /**
   * Must run on a layout that contains every id below: a lookup that finds no view, or a view of
   * another class, throws and leaves the fragment only partly bound.
   */
  public MainMineFragment_ViewBinding(final MainMineFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and the method that need this view; it is used only
    // in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon' and method 'onViewClicked'");
    target.imgUserIcon = Utils.castView(view, R.id.img_user_icon, "field 'imgUserIcon'", CircleImageView.class);
    imgUserIconView = view;
    // ButterKnife's debouncing listener ignores any debounced click, on this view or another, that
    // arrives before the main thread has re-enabled clicks after the previous one. Every listener
    // passes the clicked view to the same handler, which must tell the sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permission, "field 'tv_permission' and method 'onViewClicked'");
    target.tv_permission = Utils.castView(view, R.id.tv_permission, "field 'tv_permission'", TextView.class);
    tv_permission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onViewClicked'");
    target.llAllOrder = Utils.castView(view, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
    llAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_prepare_pay, "field 'llPreparePay' and method 'onViewClicked'");
    target.llPreparePay = Utils.castView(view, R.id.ll_prepare_pay, "field 'llPreparePay'", RelativeLayout.class);
    llPreparePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_preparie_send_goods, "field 'llPreparieSendGoods' and method 'onViewClicked'");
    target.llPreparieSendGoods = Utils.castView(view, R.id.ll_preparie_send_goods, "field 'llPreparieSendGoods'", RelativeLayout.class);
    llPreparieSendGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_prepaire_take_goods, "field 'llPrepaireTakeGoods' and method 'onViewClicked'");
    target.llPrepaireTakeGoods = Utils.castView(view, R.id.ll_prepaire_take_goods, "field 'llPrepaireTakeGoods'", RelativeLayout.class);
    llPrepaireTakeGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_after_sale, "field 'llRefundAfterSale' and method 'onViewClicked'");
    target.llRefundAfterSale = Utils.castView(view, R.id.ll_refund_after_sale, "field 'llRefundAfterSale'", RelativeLayout.class);
    llRefundAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info, "field 'pifa' and method 'onViewClicked'");
    // The user_info view must be a UserInfoLayout; castView throws if the layout declares another
    // class there.
    target.pifa = Utils.castView(view, R.id.user_info, "field 'pifa'", UserInfoLayout.class);
    pifa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.column_my_feedback, "field 'columnMyFeedback' and method 'onViewClicked'");
    target.columnMyFeedback = Utils.castView(view, R.id.column_my_feedback, "field 'columnMyFeedback'", UserInfoLayout.class);
    columnMyFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.column_contact, "field 'columnContact' and method 'onViewClicked'");
    target.columnContact = Utils.castView(view, R.id.column_contact, "field 'columnContact'", UserInfoLayout.class);
    columnContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.column_bill_manager, "field 'columnBillManager' and method 'onViewClicked'");
    target.columnBillManager = Utils.castView(view, R.id.column_bill_manager, "field 'columnBillManager'", UserInfoLayout.class);
    columnBillManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_question, "field 'tv_my_question' and method 'onViewClicked'");
    target.tv_my_question = Utils.castView(view, R.id.tv_my_question, "field 'tv_my_question'", UserInfoLayout.class);
    tv_my_question = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_leavel, "field 'tv_my_leavel' and method 'onViewClicked'");
    target.tv_my_leavel = Utils.castView(view, R.id.tv_my_leavel, "field 'tv_my_leavel'", UserInfoLayout.class);
    tv_my_leavel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only stored on the fragment and get no listener, so unbind just nulls
    // them.
    target.linear_leavel = Utils.findRequiredViewAsType(source, R.id.linear_leavel, "field 'linear_leavel'", LinearLayout.class);
    target.linear_question = Utils.findRequiredViewAsType(source, R.id.linear_question, "field 'linear_question'", LinearLayout.class);
    target.bid_project_line = Utils.findRequiredViewAsType(source, R.id.bid_project_line, "field 'bid_project_line'", TextView.class);
    // Id bid_project is stored on the fragment as userInfoLayout and in this class as bid_project.
    view = Utils.findRequiredView(source, R.id.bid_project, "field 'userInfoLayout' and method 'onViewClicked'");
    target.userInfoLayout = Utils.castView(view, R.id.bid_project, "field 'userInfoLayout'", UserInfoLayout.class);
    bid_project = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_inquiry, "field 'tv_my_inquiry' and method 'onViewClicked'");
    target.tv_my_inquiry = Utils.castView(view, R.id.tv_my_inquiry, "field 'tv_my_inquiry'", UserInfoLayout.class);
    tv_my_inquiry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five TextViews with red-suffixed ids are bound for display only, with no listener.
    target.tv_dfu_red = Utils.findRequiredViewAsType(source, R.id.tv_dfu_red, "field 'tv_dfu_red'", TextView.class);
    target.tv_dfa_red = Utils.findRequiredViewAsType(source, R.id.tv_dfa_red, "field 'tv_dfa_red'", TextView.class);
    target.tv_dso_red = Utils.findRequiredViewAsType(source, R.id.tv_dso_red, "field 'tv_dso_red'", TextView.class);
    target.tv_dwan_red = Utils.findRequiredViewAsType(source, R.id.tv_dwan_red, "field 'tv_dwan_red'", TextView.class);
    target.tv_dtui_red = Utils.findRequiredViewAsType(source, R.id.tv_dtui_red, "field 'tv_dtui_red'", TextView.class);
    view = Utils.findRequiredView(source, R.id.column_kefu, "field 'column_kefu' and method 'onViewClicked'");
    target.column_kefu = Utils.castView(view, R.id.column_kefu, "field 'column_kefu'", UserInfoLayout.class);
    column_kefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For this id and the four after it, only the click is bound: the description names just the
    // method, nothing is cast, and the view is kept solely so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bid_down_order, "method 'onViewClicked'");
    bid_down_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Id ll_complete_take_goods is stored in column_kuaidi.
    view = Utils.findRequiredView(source, R.id.ll_complete_take_goods, "method 'onViewClicked'");
    column_kuaidi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Id tv_my_contract is stored in column_service.
    view = Utils.findRequiredView(source, R.id.tv_my_contract, "method 'onViewClicked'");
    column_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_lianxiren, "method 'onViewClicked'");
    tv_my_lianxiren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.column_qa, "method 'onViewClicked'");
    column_qa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before anything else makes a second unbind
    // throw instead of touching the views again.
    MainMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the fragment, including the display-only ones, so
    // the fragment keeps no reference to the old view tree.
    target.imgUserIcon = null;
    target.tvName = null;
    target.tv_permission = null;
    target.ivSetting = null;
    target.llAllOrder = null;
    target.llPreparePay = null;
    target.llPreparieSendGoods = null;
    target.llPrepaireTakeGoods = null;
    target.llRefundAfterSale = null;
    target.pifa = null;
    target.columnMyFeedback = null;
    target.columnContact = null;
    target.columnBillManager = null;
    target.tv_my_question = null;
    target.tv_my_leavel = null;
    target.linear_leavel = null;
    target.linear_question = null;
    target.bid_project_line = null;
    target.userInfoLayout = null;
    target.tv_my_inquiry = null;
    target.tv_dfu_red = null;
    target.tv_dfa_red = null;
    target.tv_dso_red = null;
    target.tv_dwan_red = null;
    target.tv_dtui_red = null;
    target.column_kefu = null;

    // Removes the listener from all 23 clickable views, since each anonymous listener captures the
    // fragment, then nulls the field so this binding also lets go of the view.
    imgUserIconView.setOnClickListener(null);
    imgUserIconView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tv_permission.setOnClickListener(null);
    tv_permission = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llAllOrderView.setOnClickListener(null);
    llAllOrderView = null;
    llPreparePayView.setOnClickListener(null);
    llPreparePayView = null;
    llPreparieSendGoodsView.setOnClickListener(null);
    llPreparieSendGoodsView = null;
    llPrepaireTakeGoodsView.setOnClickListener(null);
    llPrepaireTakeGoodsView = null;
    llRefundAfterSaleView.setOnClickListener(null);
    llRefundAfterSaleView = null;
    pifa.setOnClickListener(null);
    pifa = null;
    columnMyFeedback.setOnClickListener(null);
    columnMyFeedback = null;
    columnContact.setOnClickListener(null);
    columnContact = null;
    columnBillManager.setOnClickListener(null);
    columnBillManager = null;
    tv_my_question.setOnClickListener(null);
    tv_my_question = null;
    tv_my_leavel.setOnClickListener(null);
    tv_my_leavel = null;
    bid_project.setOnClickListener(null);
    bid_project = null;
    tv_my_inquiry.setOnClickListener(null);
    tv_my_inquiry = null;
    column_kefu.setOnClickListener(null);
    column_kefu = null;
    // These last five views were never stored on the fragment, so only their listeners and the
    // references here need clearing.
    bid_down_order.setOnClickListener(null);
    bid_down_order = null;
    column_kuaidi.setOnClickListener(null);
    column_kuaidi = null;
    column_service.setOnClickListener(null);
    column_service = null;
    tv_my_lianxiren.setOnClickListener(null);
    tv_my_lianxiren = null;
    column_qa.setOnClickListener(null);
    column_qa = null;
  }
}

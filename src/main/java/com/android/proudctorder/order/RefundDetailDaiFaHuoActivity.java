/*
 * Fetches one order's detail by the id passed in the launching intent, then rebuilds the whole
 * screen from the response. The response status picks a state builder. Inside the
 * awaiting-shipment and awaiting-receipt states, the order's refundStatus picks a finer layout.
 * Each matching branch appends content views to llRoot in display order and puts one button row
 * into footerLayout, using small row helpers that all read the shared orderDetail field.
 * orderDetail must therefore be assigned before any builder or helper runs, and onSuccess does
 * this before dispatching. Footer and per-item buttons open dialogs or other screens; some of them
 * call loadOrderDetail again to rebuild the page in place, while others finish the activity.
 */
package com.android.proudctorder.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.OrderDetailBean;
import com.android.common.bean.OrderFooterBean;
import com.android.common.bean.OrderListBean;
import com.android.common.bean.OrdersState;
import com.android.common.bean.RefundApplyBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.bill.BillApplyActivity;
import com.android.proudctorder.dialog.CancleOrderDialog;
import com.android.proudctorder.dialog.CancleWholeOrderDialog;
import com.android.proudctorder.dialog.ConfirmReceiveDialog;
import com.android.proudctorder.dialog.DeleteOrderDialog;
import com.android.proudctorder.order.adapter.OrderGoodsAdapter;
import com.android.proudctorder.order.daishouhuo.ChooseServiceTypeActivity;
import com.android.proudctorder.view.OrderViewFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The context field, getApiService2, setStatusBarWhite and launchActivity used below are not
 * declared here, so they come from BaseActivity or its parents.
 */
public class RefundDetailDaiFaHuoActivity extends BaseActivity {
    /**
     * Read from the "id" intent extra in initData; getStringExtra gives null when the extra is
     * absent. It is sent as tradeId in the detail request and handed to the cancel, delete, pay,
     * confirm and logistics actions.
     */
    String orderId;
    /**
     * Holds the last successful detail response. It stays null until the first onSuccess, and
     * every add*Row helper and builder dereferences it, so none of them may run before a response
     * has arrived.
     */
    OrderDetailBean orderDetail;

    /**
     * The status bar change is made as a side effect each time the base class asks for the layout
     * id, rather than in initData.
     */
    @Override
    protected int getLayoutId() {
        setStatusBarWhite();
        return R.layout.activity_refund_detail;
    }

    /**
     * The single container for the page body: every builder and helper appends to it, so the order
     * of addView calls is the order on screen.
     */
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Holds only the button row, kept apart from llRoot; it is looked up by id instead of being
     * bound like llRoot.
     */
    LinearLayout footerLayout;

    /**
     * footerLayout has to be found before loadOrderDetail is called, because onSuccess clears it
     * with removeAllViews.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        footerLayout = findViewById(com.android.proudctorder.R.id.ll_footer);
        TitleBarBuilder.with(this).setTitle("订单详情").build();
        orderId = getIntent().getStringExtra("id");
        loadOrderDetail();
    }

    /**
     * Sends a one-entry map, tradeId to orderId, and handles the reply through WrapperObserver. It
     * is called once from initData, then again after a whole-order refund is withdrawn or an item
     * is deleted, so the page is redrawn from fresh server data.
     */
    private void loadOrderDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tradeId", orderId);
        getApiService2().orderDetail(map).compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(this.context, new WrapperObserverCallBack<OrderDetailBean>() {
                    @Override
                    public void onDisposable(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(OrderDetailBean data, String msg) {
                        // Maps the numeric status to an OrdersState name. 0 is awaiting payment, 1
                        // is awaiting shipment, 2 and 3 both use the awaiting-receipt builder, and
                        // 4 is completed. For example, status 3 goes to buildDaiShouHuoView. Any
                        // other value builds nothing, so the page stays empty after the clear
                        // below.
                        int status = data.status;
                        // Clears the previous content first because this callback also runs again
                        // after a refund is withdrawn or an item is deleted; without it every
                        // reload would append a second copy of the whole page. footerLayout is
                        // cleared here for the same reason.
                        llRoot.removeAllViews();
                        footerLayout.removeAllViews();
                        // Stored before buildStateView is called, because the builders and helpers
                        // read orderDetail rather than taking the response as an argument.
                        orderDetail = data;
                        // The status values are mutually exclusive, so at most one of these
                        // separate if blocks calls buildStateView per response.
                        if (status == 0) {
                            buildStateView(OrdersState.DaiFuKuan.toString());
                        }
                        if (status == 1) {
                            buildStateView(OrdersState.DaiFaHuo.toString());

                        }
                        if (status == 2 || status == 3) {
                            buildStateView(OrdersState.DaiShouHuo.toString());

                        }
                        if (status == 4) {
                            buildStateView(OrdersState.YiWanCheng.toString());

                        }

                    }

                    // Failure and error are ignored, so a failed reload leaves whatever views were
                    // already on screen.
                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onError(String e) {

                    }
                }));
    }

    /**
     * 按订单状态构建详情
     */
    public void buildStateView(String state) {

        // Awaiting payment: header, address view, goods without per-item buttons, the four price
        // rows, the memo and order info rows, and a footer with contact, cancel and pay buttons.
        if (state.equals(OrdersState.DaiFuKuan.toString())) {
            //订单详情头
            FrameLayout headerView = OrderViewFactory.createOrderStateHeader(context, "待付款", "", R.mipmap.header_bg_to_pay);
            llRoot.addView(headerView);
            addSpacer();
            llRoot.addView(OrderViewFactory.createGreyLineView(context, false));
            llRoot.addView(OrderViewFactory.createOrderTitleView(context, "商品详情"));
            addGoodsList(null);

            llRoot.addView(OrderViewFactory.createGreyLineView(context, true));
            addTotalPriceRow();
            addFreightRow();
            addOrderTotalRow();
            addActualPaidRow();
            llRoot.addView(OrderViewFactory.createGreyLineView(context, true));

            LinearLayout view7 = OrderViewFactory.createGreyLineView(context, false);
            llRoot.addView(view7);

            LinearLayout orderInfoView = OrderViewFactory.createOrderTitleView(context, "订单信息");
            llRoot.addView(orderInfoView);
            addMemoRow();
            addTradeSnRow();
            addCreateTimeRow();


            // Created here but appended to llRoot only after the footer is built. The footer goes
            // into footerLayout, so the separator still ends up last in llRoot.
            LinearLayout view31 = OrderViewFactory.createGreyLineView(context, true);

            OrderFooterBean clBean = new OrderFooterBean();
            clBean.isCheck = false;
            clBean.name = "联系客服";
            clBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DkToastUtils.showToast("联系客服");
                }
            };

            OrderFooterBean cancleOrderBean = new OrderFooterBean();
            cancleOrderBean.isCheck = false;
            cancleOrderBean.name = "取消订单";
            // Cancelling closes this screen instead of reloading, so no refresh is attempted after
            // the order is cancelled.
            cancleOrderBean.onClickListener = v -> {
                CancleOrderDialog cancleOrderDialog = new CancleOrderDialog(orderId);
                cancleOrderDialog.setTitle("取消订单");
                cancleOrderDialog.setOnOrderCancelListener(s -> finish());
                cancleOrderDialog.show(getFragmentManager(), "cancleOrderDialog");
            };
            OrderFooterBean goPayBean = new OrderFooterBean();
            goPayBean.isCheck = true;
            goPayBean.name = "去支付";
            goPayBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens payment for this orderId. The shown code does not reload the detail
                    // when the user returns.
                    OrderPayActivity.start(context, orderId);
                }
            };
            // The buttons are handed to createFooterView in this list order: contact, cancel, pay.
            // Only the pay bean has isCheck set to true.
            ArrayList<OrderFooterBean> motherList = new ArrayList<>();
            motherList.add(clBean);
            motherList.add(cancleOrderBean);
            motherList.add(goPayBean);

            LinearLayout footerView2 = OrderViewFactory.createFooterView(context, motherList);

            footerLayout.addView(footerView2);

            llRoot.addView(view31);
        }

        if (state.equals(OrdersState.DaiFaHuo.toString())) {
            buildDaiFaHuoView();
        }

        if (state.equals(OrdersState.DaiShouHuo.toString())) {
            buildDaiShouHuoView();
        }

        // Completed trade: header, logistics entry, address view, goods with one labelled button
        // per item, the price rows, order info with payment method, creation, delivery and signed
        // times, then a footer.
        if (state.equals(OrdersState.YiWanCheng.toString())) {

            FrameLayout headerView1 = OrderViewFactory.createOrderStateHeader(context, "交易成功", "", R.mipmap.header_bg_success);
            llRoot.addView(headerView1);
            View logisticsEntry = addLogisticsEntry();

            LinearLayout view0 = OrderViewFactory.createGreyLineView(context, false);
            llRoot.addView(view0);

            addSpacer();
            llRoot.addView(OrderViewFactory.createGreyLineView(context, false));

            addGoodsTitle();
            // Builds exactly one event per entry of itemList, in the same order. An empty itemList
            // gives an empty event list, and a null itemList would throw at size().
            ArrayList<OrderGoodsAdapter.GoodsEvent> btnList = new ArrayList<>();
            List<OrderListBean.ListBean.ItemListBean> itemList = orderDetail.itemList;
            for (int i = 0; i < itemList.size(); i++) {

                OrderGoodsAdapter.GoodsEvent buyAgainEvent = new OrderGoodsAdapter.GoodsEvent();
                buyAgainEvent.text = "售后";
                buyAgainEvent.listener = o -> {

                };
                btnList.add(buyAgainEvent);
            }
            addGoodsList(btnList);

            llRoot.addView(OrderViewFactory.createGreyLineView(context, true));

            addTotalPriceRow();
            addFreightRow();
            addOrderTotalRow();
            addActualPaidRow();
            llRoot.addView(OrderViewFactory.createGreyLineView(context, true));
            llRoot.addView(OrderViewFactory.createGreyLineView(context, false));

            LinearLayout view7 = OrderViewFactory.createOrderTitleView(context, "订单信息");
            llRoot.addView(view7);

            addTradeSnRow();

            // A payType of 1 selects the first label; every other value, including 0, selects the
            // second.
            LinearLayout payTypeLayout = OrderViewFactory.createLeftGreyRightBlackView(context, "支付方式：" + (orderDetail.payType == 1 ? "微信" : "支付宝"), "");
            llRoot.addView(payTypeLayout);

            addCreateTimeRow();
            addDeliveryTimeRow();
            addSignedTimeRow();

            LinearLayout view5 = OrderViewFactory.createGreyLineView(context, true);

            LinearLayout view6 = OrderViewFactory.createGreyLineView(context, false);
            LinearLayout view71 = OrderViewFactory.createGreyLineView(context, false);


            OrderFooterBean clBean = new OrderFooterBean();
            clBean.isCheck = false;
            clBean.name = "联系客服";
            clBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast shows the bean's own name, which is the same text as the button.
                    DkToastUtils.showToast(clBean.name);
                }
            };

            OrderFooterBean deleteOrderBean = new OrderFooterBean();
            deleteOrderBean.isCheck = false;
            deleteOrderBean.name = "删除订单";
            deleteOrderBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by the whole order id; on success the dialog is dismissed and the
                    // activity closes, since there is no order left to show.
                    DeleteOrderDialog deleteOrderDialog = new DeleteOrderDialog(orderId);
                    deleteOrderDialog.setCallback(new DeleteOrderDialog.DeleteCallback() {
                        @Override
                        public void onDeleteSuccess() {
                            deleteOrderDialog.dismiss();
                            finish();
                        }
                    });
                    deleteOrderDialog.show(getFragmentManager(), "deleteOrderDialog");
                }
            };

            OrderFooterBean sqkpBean = new OrderFooterBean();
            sqkpBean.isCheck = false;
            sqkpBean.name = "申请开票";
            sqkpBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.launchActivity(RefundDetailDaiFaHuoActivity.this, BillApplyActivity.class);
                }
            };

            // The completed footer holds only the contact and delete buttons.
            ArrayList<OrderFooterBean> motherList1 = new ArrayList<>();
            motherList1.add(clBean);
            motherList1.add(deleteOrderBean);

            LinearLayout footerView2 = OrderViewFactory.createFooterView(context, motherList1);

            // These separators are appended after all the info rows, so they sit at the end of the
            // body.
            llRoot.addView(view5);
            llRoot.addView(view6);
            llRoot.addView(view71);
            footerLayout.addView(footerView2);
        }

    }

    /**
     * 加小标题
     */
    public void addSectionTitle(String title) {
        LinearLayout buildGoodsTitleView2 = OrderViewFactory.createOrderTitleView(context, title);
        llRoot.addView(buildGoodsTitleView2);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * 构建待发货详情
     */
    public void buildDaiFaHuoView() {


        // The refund status picks the layout inside the awaiting-shipment state: 0 means no
        // refund, 1 means a refund is pending, 2 a refund under way, and 3 means the trade is
        // closed.
        int refundStatus = orderDetail.refundStatus;
        //初始状态
        if (refundStatus == 0) {
            // In this branch the header, title and footer views are created first and appended
            // later. Only the order of the addView calls decides their place on screen.
            FrameLayout headerView1 = OrderViewFactory.createOrderStateHeader(context, "待发货",
                    "待卖家发货", R.mipmap.header_bg_dai_fahuo);

            LinearLayout orderInfoView = OrderViewFactory.createOrderTitleView(context, "订单信息");

            OrderFooterBean clBean = new OrderFooterBean();
            clBean.isCheck = false;
            clBean.name = "联系客服";
            clBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DkToastUtils.showToast("联系客服");
                }
            };

            OrderFooterBean cancleWholeOrderBean = new OrderFooterBean();
            cancleWholeOrderBean.isCheck = false;
            cancleWholeOrderBean.name = "整单退款";
            cancleWholeOrderBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts every item of the order into one RefundApplyBean and serializes it with
                    // Gson. It then starts RefundActivity with the order id, that JSON, the
                    // literal 2 and the DaiFaHuo state.
                    RefundApplyBean refundApplyBean = new RefundApplyBean();
                    refundApplyBean.listBeans = new ArrayList<>();
                    refundApplyBean.listBeans.addAll(orderDetail.itemList);
                    Gson gson = new Gson();
                    String json = gson.toJson(refundApplyBean);
                    RefundActivity.start(context, orderId, json, 2, OrdersState.DaiFaHuo);
                }
            };
            ArrayList<OrderFooterBean> motherList1 = new ArrayList<>();
            motherList1.add(clBean);
            motherList1.add(cancleWholeOrderBean);


            LinearLayout footerView2 = OrderViewFactory.createFooterView(context, motherList1);
            llRoot.addView(headerView1);
            addSpacer();

            llRoot.addView(OrderViewFactory.createGreyLineView(context, false));

            addGoodsTitle();
            addGoodsList(null);
            llRoot.addView(OrderViewFactory.createGreyLineView(context, true));

            addTotalPriceRow();
            addFreightRow();
            addOrderTotalRow();
            addActualPaidRow();
            llRoot.addView(OrderViewFactory.createGreyLineView(context, true));
            llRoot.addView(OrderViewFactory.createGreyLineView(context, true));
            llRoot.addView(OrderViewFactory.createGreyLineView(context, false));

            llRoot.addView(orderInfoView);
            addTradeSnRow();
            addCreateTimeRow();
            addPayTimeRow();


            llRoot.addView(OrderViewFactory.createGreyLineView(context, true));
            footerLayout.addView(footerView2);
        }

        //待退款
        if (refundStatus == 1) {
            // Refund awaiting the merchant: header, a two-button bar, the address view, then
            // refund detail rows and a contact-only footer.
            FrameLayout headerView1 = OrderViewFactory.createOrderStateHeader(context, "等待商家处理", "",
                    R.mipmap.header_bg_dai_fahuo);
            llRoot.addView(headerView1);

            addButtonBar(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is keyed by the trade id: it withdraws the refund requests of the
                    // whole order.
                    CancleWholeOrderDialog cancleWholeOrderDialog = new CancleWholeOrderDialog(orderDetail.tradeId + "");
                    // Withdrawing the refund keeps the order, so the page is rebuilt from a new
                    // response instead of being closed.
                    cancleWholeOrderDialog.setOnCancelSuccessListener(() -> {
                        loadOrderDetail();
                    });
                    cancleWholeOrderDialog.show(getFragmentManager(), "CancleWholeOrderDialog");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DkToastUtils.showToast("---");
                }
            });
            // The section starts with the same address view that addSpacer adds, because both
            // helpers call createAddressView.
            addSectionTitle("退款信息");
            addRefundInfoRow();

            // The reason, amount, count and refund number rows show fixed "---" text; only the
            // application time row reads from orderDetail.
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "退款原因", "---"));
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "退款金额", "---"));
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "申请件数", "---"));
            // Formats orderDetail.refundTime through NumberUtils.getTime.
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "申请时间", NumberUtils.getTime(orderDetail.refundTime)));
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "退款编号", "---"));


            ArrayList<OrderFooterBean> motherList1 = new ArrayList<>();

            OrderFooterBean clBean = new OrderFooterBean();
            clBean.isCheck = false;
            clBean.name = "联系客服";
            clBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DkToastUtils.showToast("联系客服");
                }
            };
            motherList1.add(clBean);

            LinearLayout footerView2 = OrderViewFactory.createFooterView(context, motherList1);
            footerLayout.addView(footerView2);

        }

        //等待商家处理    待发货
        if (refundStatus == 2) {

            // Refund under way: header, address view, goods list with a button per item, the price
            // rows, then order info with the creation and pay times.
            FrameLayout headerView1 = OrderViewFactory.createOrderStateHeader(context, "待发货", "", R.mipmap.header_bg_dai_fahuo);
            llRoot.addView(headerView1);
            addSpacer();
            llRoot.addView(OrderViewFactory.createGreyLineView(context, false));
            addSectionTitle("商品详情");
            //goods
            ArrayList<OrderGoodsAdapter.GoodsEvent> goodsBtnList = new ArrayList<>();

            List<OrderListBean.ListBean.ItemListBean> itemList1 = orderDetail.itemList;
            // Adds one event per item in itemList order, each labelled with the in-refund text and
            // given an empty listener.
            for (int i = 0; i < itemList1.size(); i++) {

                OrderGoodsAdapter.GoodsEvent buyAgainEvent = new OrderGoodsAdapter.GoodsEvent();
                buyAgainEvent.text = "退款中";
                buyAgainEvent.listener = o -> {

                };
                goodsBtnList.add(buyAgainEvent);
            }

            addGoodsList(goodsBtnList);
            addTotalPriceRow();
            addFreightRow();
            addOrderTotalRow();
            addActualPaidRow();
            llRoot.addView(OrderViewFactory.createGreyLineView(context, false));


            addSectionTitle("订单信息");
            addTradeSnRow();
            addCreateTimeRow();
            addPayTimeRow();

            ArrayList<OrderFooterBean> motherList1 = new ArrayList<>();

            OrderFooterBean clBean = new OrderFooterBean();
            clBean.isCheck = false;
            clBean.name = "联系客服";
            clBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DkToastUtils.showToast("联系客服");
                }
            };
            motherList1.add(clBean);

            LinearLayout footerView2 = OrderViewFactory.createFooterView(context, motherList1);
            footerLayout.addView(footerView2);

        }

        //交易关闭
        if (refundStatus == 3) {
            // Trade closed: like the previous branch, but each item's button deletes that item, an
            // extra refund time row is added, and the footer gets a whole-order delete.
            FrameLayout headerView1 = OrderViewFactory.createOrderStateHeader(context, "交易关闭", "", R.mipmap.header_bg_dai_fahuo);
            llRoot.addView(headerView1);
            addSpacer();
            llRoot.addView(OrderViewFactory.createGreyLineView(context, false));

            addSectionTitle("商品详情");
            //goods
            ArrayList<OrderGoodsAdapter.GoodsEvent> buyAgainBtnList = new ArrayList<>();

            List<OrderListBean.ListBean.ItemListBean> itemList11 = orderDetail.itemList;
            for (int i = 0; i < itemList11.size(); i++) {
                // Copied into a local variable on each pass, so every lambda captures its own item
                // rather than a shared loop index.
                OrderListBean.ListBean.ItemListBean itemListBean = itemList11.get(i);

                OrderGoodsAdapter.GoodsEvent buyAgainEvent = new OrderGoodsAdapter.GoodsEvent();
                buyAgainEvent.text = "删除订单";
                buyAgainEvent.listener = o -> {
                    // Deletes by the item's own orderId. On success the page reloads instead of
                    // finishing, so the result is shown from a fresh response.
                    DeleteOrderDialog deleteOrderDialog = new DeleteOrderDialog(itemListBean.orderId + "");
                    deleteOrderDialog.setCallback(new DeleteOrderDialog.DeleteCallback() {
                        @Override
                        public void onDeleteSuccess() {
                            deleteOrderDialog.dismiss();
                            loadOrderDetail();
                        }
                    });
                    deleteOrderDialog.show(getFragmentManager(), "deleteOrderDialog");
                };
                buyAgainBtnList.add(buyAgainEvent);
            }

            addGoodsList(buyAgainBtnList);

            addTotalPriceRow();
            addFreightRow();
            addOrderTotalRow();
            addActualPaidRow();
            llRoot.addView(OrderViewFactory.createGreyLineView(context, false));

            addSectionTitle("订单信息");
            addTradeSnRow();
            addCreateTimeRow();
            addPayTimeRow();

            // Formats refundTime and appends it after the pay time row.
            addRefundTimeRow();

            ArrayList<OrderFooterBean> motherList1 = new ArrayList<>();

            OrderFooterBean clBean = new OrderFooterBean();
            clBean.isCheck = false;
            clBean.name = "联系客服";
            clBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DkToastUtils.showToast("联系客服");
                }
            };

            OrderFooterBean deleteOrderBean = new OrderFooterBean();
            deleteOrderBean.isCheck = false;
            deleteOrderBean.name = "删除订单";
            deleteOrderBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This footer delete uses the whole order id and closes the activity, unlike
                    // the per-item delete above, which reloads.
                    DeleteOrderDialog deleteOrderDialog = new DeleteOrderDialog(orderId);
                    deleteOrderDialog.setCallback(new DeleteOrderDialog.DeleteCallback() {
                        @Override
                        public void onDeleteSuccess() {
                            deleteOrderDialog.dismiss();
                            finish();
                        }
                    });
                    deleteOrderDialog.show(getFragmentManager(), "deleteOrderDialog");
                }
            };
            motherList1.add(clBean);
            motherList1.add(deleteOrderBean);
            LinearLayout footerView2 = OrderViewFactory.createFooterView(context, motherList1);
            footerLayout.addView(footerView2);

        }
    }

    /**
     * 构建待收货详情
     */
    public void buildDaiShouHuoView() {

        if (orderDetail.refundStatus == 0) {
            // The subtitle is fixed text; no remaining time is computed from the order.
            FrameLayout headerView1 = OrderViewFactory.createOrderStateHeader(context, "待收货", "还剩10天17时自动确认", R.mipmap.header_bg_dai_shouhuo);
            llRoot.addView(headerView1);
            addLogisticsEntry();

            LinearLayout view0 = OrderViewFactory.createGreyLineView(context, false);
            llRoot.addView(view0);

            addSpacer();
            llRoot.addView(OrderViewFactory.createGreyLineView(context, false));

            List<OrderListBean.ListBean.ItemListBean> itemList = orderDetail.itemList;
            ArrayList<OrderGoodsAdapter.GoodsEvent> btnEvent = new ArrayList<>();
            for (int i = 0; i < itemList.size(); i++) {

                // Captured per iteration so each refund button carries its own item.
                OrderListBean.ListBean.ItemListBean itemListBean = itemList.get(i);

                OrderGoodsAdapter.GoodsEvent buyAgainEvent = new OrderGoodsAdapter.GoodsEvent();
                buyAgainEvent.listener = o -> {
                    // Wraps only this item in a RefundApplyBean and passes its JSON, with the
                    // item's orderId, to the service-type chooser.
                    RefundApplyBean refundApplyBean = new RefundApplyBean();
                    refundApplyBean.listBeans = new ArrayList<>();
                    refundApplyBean.listBeans.add(itemListBean);
                    Gson gson = new Gson();
                    String json = gson.toJson(refundApplyBean);
                    ChooseServiceTypeActivity.launch(context, itemListBean.orderId + "", json);

                };
                buyAgainEvent.text = "退款";
                btnEvent.add(buyAgainEvent);
            }

            addGoodsList(btnEvent);


            llRoot.addView(OrderViewFactory.createGreyLineView(context, true));

            addTotalPriceRow();
            addFreightRow();
            addOrderTotalRow();
            addActualPaidRow();
            llRoot.addView(OrderViewFactory.createGreyLineView(context, true));
            llRoot.addView(OrderViewFactory.createGreyLineView(context, false));

            LinearLayout view7 = OrderViewFactory.createOrderTitleView(context, "订单信息");
            llRoot.addView(view7);

            addTradeSnRow();
            LinearLayout payTypeLayout = OrderViewFactory.createLeftGreyRightBlackView(context, "支付方式：" + (orderDetail.payType == 1 ? "微信" : "支付宝"), "");
            llRoot.addView(payTypeLayout);
            addCreateTimeRow();
            // Built inline rather than with addPayTimeRow, but it produces the same label and the
            // same payTime value.
            LinearLayout payTimeLayout = OrderViewFactory.createLeftGreyRightBlackView(context, "付款时间：" + NumberUtils.getTime(orderDetail.payTime), "");

            llRoot.addView(payTimeLayout);
            addDeliveryTimeRow();

            LinearLayout view5 = OrderViewFactory.createGreyLineView(context, true);

            ArrayList<OrderFooterBean> motherList1 = new ArrayList<>();

            OrderFooterBean clBean = new OrderFooterBean();
            clBean.isCheck = false;
            clBean.name = "联系客服";
            clBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DkToastUtils.showToast("联系客服");
                }
            };
            motherList1.add(clBean);

            // The batch refund button appears only with two or more items. With a single item the
            // footer holds just the contact and confirm-receipt buttons.
            if (orderDetail.itemList.size() > 1) {
                OrderFooterBean pldBean = new OrderFooterBean();
                pldBean.isCheck = false;
                pldBean.name = "批量退款";
                pldBean.onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chooser gets the order and all its items, wrapped as for a whole-order refund.
                        RefundApplyBean refundApplyBean = new RefundApplyBean();
                        refundApplyBean.listBeans = new ArrayList<>();
                        refundApplyBean.listBeans.addAll(orderDetail.itemList);
                        // Sends the order id as "id" and all the items as "applyGoods" JSON to the
                        // goods chooser screen.
                        Intent intent = new Intent(context, GoodsListChooseActivity.class);
                        intent.putExtra("id", orderId);
                        intent.putExtra("applyGoods", new Gson().toJson(refundApplyBean));
                        startActivity(intent);
                    }
                };
                motherList1.add(pldBean);
            }
            OrderFooterBean clBean2 = new OrderFooterBean();
            clBean2.isCheck = true;
            clBean2.name = "确认收货";
            clBean2.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On successful confirmation the dialog is dismissed and the activity closes,
                    // without a reload.
                    ConfirmReceiveDialog confirmReceiveDialog = new ConfirmReceiveDialog(orderId + "");
                    confirmReceiveDialog.setCallback(new ConfirmReceiveDialog.ReceiveCallback() {
                        @Override
                        public void onReceiveSuccess() {
                            confirmReceiveDialog.dismiss();
                            finish();
                        }
                    });
                    confirmReceiveDialog.show(getFragmentManager(), "tipDialog");
                }
            };
            motherList1.add(clBean2);

            LinearLayout footerView2 = OrderViewFactory.createFooterView(context, motherList1);
            llRoot.addView(view5);
            footerLayout.addView(footerView2);

        }


        // Partial refund in progress: the same layout as the no-refund branch, but with no batch
        // refund button and no countdown subtitle.
        if (orderDetail.refundStatus == 1) {
            FrameLayout headerView1 = OrderViewFactory.createOrderStateHeader(context, "待收货", "", R.mipmap.header_bg_dai_shouhuo);
            llRoot.addView(headerView1);
            addLogisticsEntry();

            LinearLayout view0 = OrderViewFactory.createGreyLineView(context, false);
            llRoot.addView(view0);

            addSpacer();
            llRoot.addView(OrderViewFactory.createGreyLineView(context, false));

            List<OrderListBean.ListBean.ItemListBean> itemList = orderDetail.itemList;
            ArrayList<OrderGoodsAdapter.GoodsEvent> btnEvent = new ArrayList<>();

            // Only items whose own refundStatus is 1 get a button, so the event list can be
            // shorter than itemList. For example, three items with only the second one refunding
            // give one event.
            for (int i = 0; i < itemList.size(); i++) {
                OrderListBean.ListBean.ItemListBean itemListBean = itemList.get(i);
                if (itemListBean.refundStatus == 1) {
                    OrderGoodsAdapter.GoodsEvent buyAgainEvent = new OrderGoodsAdapter.GoodsEvent();
                    buyAgainEvent.listener = o -> {
                        // Opens a new instance of this activity for the item, with the item's
                        // orderId as the "id" extra and its refundId as the "refundId" extra.
                        launch(context, itemListBean.orderId + "", itemListBean.refundId + "");
                    };
                    buyAgainEvent.text = "退款中";
                    btnEvent.add(buyAgainEvent);
                }
            }

            addGoodsList(btnEvent);
            llRoot.addView(OrderViewFactory.createGreyLineView(context, true));

            addTotalPriceRow();
            addFreightRow();
            addOrderTotalRow();
            addActualPaidRow();
            llRoot.addView(OrderViewFactory.createGreyLineView(context, true));
            llRoot.addView(OrderViewFactory.createGreyLineView(context, false));

            LinearLayout view7 = OrderViewFactory.createOrderTitleView(context, "订单信息");
            llRoot.addView(view7);

            addTradeSnRow();
            LinearLayout payTypeLayout = OrderViewFactory.createLeftGreyRightBlackView(context, "支付方式：" + (orderDetail.payType == 1 ? "微信" : "支付宝"), "");
            llRoot.addView(payTypeLayout);
            addCreateTimeRow();
            LinearLayout payTimeLayout = OrderViewFactory.createLeftGreyRightBlackView(context, "付款时间：" + NumberUtils.getTime(orderDetail.payTime), "");

            llRoot.addView(payTimeLayout);
            addDeliveryTimeRow();

            LinearLayout view5 = OrderViewFactory.createGreyLineView(context, true);

            ArrayList<OrderFooterBean> motherList1 = new ArrayList<>();

            OrderFooterBean clBean = new OrderFooterBean();
            clBean.isCheck = false;
            clBean.name = "联系客服";
            clBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DkToastUtils.showToast("联系客服");
                }
            };
            motherList1.add(clBean);


            OrderFooterBean clBean2 = new OrderFooterBean();
            clBean2.isCheck = true;
            clBean2.name = "确认收货";
            clBean2.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmReceiveDialog confirmReceiveDialog = new ConfirmReceiveDialog(orderId + "");
                    confirmReceiveDialog.setCallback(new ConfirmReceiveDialog.ReceiveCallback() {
                        @Override
                        public void onReceiveSuccess() {
                            confirmReceiveDialog.dismiss();
                            finish();
                        }
                    });
                    confirmReceiveDialog.show(getFragmentManager(), "tipDialog");
                }
            };
            motherList1.add(clBean2);

            LinearLayout footerView2 = OrderViewFactory.createFooterView(context, motherList1);
            llRoot.addView(view5);
            footerLayout.addView(footerView2);

        }
        //拒绝
        if (orderDetail.refundStatus == -2) {

            // Refund rejected: header, the address view, refund rows showing fixed "???" text, and
            // a contact-only footer.
            FrameLayout headerView1 = OrderViewFactory.createOrderStateHeader(context, "已拒绝", "", R.mipmap.header_empty);
            llRoot.addView(headerView1);
            addSectionTitle("退款信息");
            addRefundInfoRow();
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "退款原因", "???"));
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "退款金额", "???"));
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "申请件数", "???"));
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "申请时间", "???"));
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "退款编号", "???"));


            ArrayList<OrderFooterBean> motherList1 = new ArrayList<>();

            OrderFooterBean clBean = new OrderFooterBean();
            clBean.isCheck = false;
            clBean.name = "联系客服";
            clBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DkToastUtils.showToast("联系客服");
                }
            };
            motherList1.add(clBean);

            LinearLayout footerView2 = OrderViewFactory.createFooterView(context, motherList1);
            footerLayout.addView(footerView2);
        }
        //成功
        if (orderDetail.refundStatus == 3) {

            // Refund succeeded: the same layout as the rejected branch, with a different header
            // title.
            FrameLayout headerView1 = OrderViewFactory.createOrderStateHeader(context, "退款成功", "", R.mipmap.header_empty);
            llRoot.addView(headerView1);
            addSectionTitle("退款信息");
            addRefundInfoRow();
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "退款原因", "???"));
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "退款金额", "???"));
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "申请件数", "???"));
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "申请时间", "???"));
            llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "退款编号", "???"));


            ArrayList<OrderFooterBean> motherList1 = new ArrayList<>();

            OrderFooterBean clBean = new OrderFooterBean();
            clBean.isCheck = false;
            clBean.name = "联系客服";
            clBean.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DkToastUtils.showToast("联系客服");
                }
            };
            motherList1.add(clBean);

            LinearLayout footerView2 = OrderViewFactory.createFooterView(context, motherList1);
            footerLayout.addView(footerView2);
        }
    }

    /**
     * Passes both listeners to createRefundStateView in the same order. In the
     * refund-awaiting-merchant branch, the first listener withdraws the refund and the second only
     * shows a toast.
     */
    public void addButtonBar(View.OnClickListener listener1, View.OnClickListener listener2) {
        LinearLayout buttonBar = OrderViewFactory.createRefundStateView(context, listener1, listener2);
        llRoot.addView(buttonBar);

    }


    /**
     * 加商品详情title
     */
    public void addGoodsTitle() {
        LinearLayout view7 = OrderViewFactory.createOrderTitleView(context, "商品详情");
        llRoot.addView(view7);
    }

    /**
     * 加物流信息, 点击进入物流详情
     */
    public View addLogisticsEntry() {
        LinearLayout footerView1 = OrderViewFactory.createOrderLogisView(context, orderDetail);
        footerView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deliveryCompany = orderDetail.deliveryCompany;
                Gson gson = new Gson();
                // If deliveryCompany is null, Gson returns null here, and no express code is
                // passed.
                OrderListBean.DeliveryCompanyBean deliveryCompanyBean = gson.fromJson(deliveryCompany, OrderListBean.DeliveryCompanyBean.class);

                Intent intent = new Intent(context, NewWuLiuInfoActivity.class);
                intent.putExtra("expressCode", deliveryCompanyBean == null ? null : deliveryCompanyBean.expressCompanyCode);
                intent.putExtra("goodsStr", orderDetail.deliveryNo);
                intent.putExtra("mId", orderId);
                context.startActivity(intent);
            }
        });
        llRoot.addView(footerView1);
        return footerView1;
    }

    /**
     * Appends the view that OrderViewFactory.createAddressView builds from orderDetail. The
     * builders call it right after the header.
     */
    public void addSpacer() {
        LinearLayout spacer = OrderViewFactory.createAddressView(context, orderDetail);
        llRoot.addView(spacer);
    }

    /**
     * Uses the same factory call as addSpacer, so the refund info sections show the address view
     * at their top.
     */
    public void addRefundInfoRow() {
        LinearLayout footerView1 = OrderViewFactory.createAddressView(context, orderDetail);
        llRoot.addView(footerView1);
    }

    /**
     * 商品总价
     */
    public void addTotalPriceRow() {
        // Shows totalAmount formatted by NumberUtils.getTwoNumStr2, after a currency sign.
        LinearLayout view9 = OrderViewFactory.createLeftGreyRightBlackView(context, "商品总价",
                "¥" + NumberUtils.getTwoNumStr2(orderDetail.totalAmount));
        llRoot.addView(view9);
    }

    /**
     * 实付款
     */
    public void addActualPaidRow() {
        // Uses the main-style factory view, unlike the grey-and-black rows, for the payAmount
        // figure.
        LinearLayout view10 = OrderViewFactory.createLeftGreyRightMainView(context, "实付款",
                "¥" + NumberUtils.getTwoNumStr2(orderDetail.payAmount));
        llRoot.addView(view10);
    }

    /**
     * 运费(快递)
     */
    public void addFreightRow() {
        LinearLayout view11 = OrderViewFactory.createLeftGreyRightBlackView(context, "运费（快递）",
                "¥" + NumberUtils.getTwoNumStr2(orderDetail.freightPrice));
        llRoot.addView(view11);
    }

    /**
     * 订单总价
     */
    public void addOrderTotalRow() {
        // Reads payAmount, the same field addActualPaidRow reads, so these two rows show the same
        // figure.
        LinearLayout view12 = OrderViewFactory.createLeftGreyRightBlackView(context, "订单总价",
                "¥" + NumberUtils.getTwoNumStr2(orderDetail.payAmount));
        llRoot.addView(view12);
    }

    /**
     * 备注
     */
    public void addMemoRow() {

        // The whole text goes into the left cell and the right cell is empty. Java string
        // concatenation shows a null tradeMemo as the word null.
        LinearLayout memoRow = OrderViewFactory.createLeftGreyRightBlackView(context, "备注信息：" + orderDetail.tradeMemo
                , "");
        llRoot.addView(memoRow);
    }

    /**
     * 订单编号
     */
    public void addTradeSnRow() {

        // Appends the order number row, built from tradeSn in the same left-text, empty-right
        // style as the other info rows.
        LinearLayout memoRow = OrderViewFactory.createLeftGreyRightBlackView(context, "订单编号：" + orderDetail.tradeSn
                , "");
        llRoot.addView(memoRow);
    }

    /**
     * 创建时间
     */
    public void addCreateTimeRow() {

        // The local named orderSn actually holds the formatted createTime.
        String orderSn = NumberUtils.getTime(orderDetail.createTime);
        LinearLayout memoRow = OrderViewFactory.createLeftGreyRightBlackView(context, "创建时间：" + orderSn
                , "");
        llRoot.addView(memoRow);
    }

    /**
     * 发货时间
     */
    public void addDeliveryTimeRow() {

        // Formats deliveryTime; both awaiting-receipt branches and the completed state append this
        // row.
        String orderSn = NumberUtils.getTime(orderDetail.deliveryTime);
        LinearLayout memoRow = OrderViewFactory.createLeftGreyRightBlackView(context, "发货时间：" + orderSn
                , "");
        llRoot.addView(memoRow);
    }

    /**
     * 成交时间
     */
    public void addSignedTimeRow() {

        // Formats signedTime; only the completed state appends this row.
        String orderSn = NumberUtils.getTime(orderDetail.signedTime);
        LinearLayout memoRow = OrderViewFactory.createLeftGreyRightBlackView(context, "成交时间：" + orderSn
                , "");
        llRoot.addView(memoRow);
    }

    /**
     * 付款时间
     */
    public void addPayTimeRow() {

        // Formats payTime; it is used by the awaiting-shipment branches, while the
        // awaiting-receipt branches build the same row inline.
        String orderSn = NumberUtils.getTime(orderDetail.payTime);
        LinearLayout memoRow = OrderViewFactory.createLeftGreyRightBlackView(context, "付款时间：" + orderSn
                , "");
        llRoot.addView(memoRow);
    }

    public void addRefundTimeRow() {

        String orderSn = NumberUtils.getTime(orderDetail.refundTime);
        LinearLayout memoRow = OrderViewFactory.createLeftGreyRightBlackView(context, "付款时间：" + orderSn
                , "");
        llRoot.addView(memoRow);
    }

    /**
     * Starts this activity with "id" and "refundId" extras. initData loads the detail for the "id"
     * value.
     */
    public static void launch(Context context, String orderId, String refundId) {
        Intent intent = new Intent(context, RefundDetailDaiFaHuoActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("refundId", refundId);
        context.startActivity(intent);
    }


    /**
     * 商品列表
     */
    public void addGoodsList(ArrayList<OrderGoodsAdapter.GoodsEvent> events) {

        LinearLayout goodsListView1 = OrderViewFactory.createOrderGoodsViewWithSelection(context, orderDetail, events);
        llRoot.addView(goodsListView1);

    }
}

/*
 * Shows the detail page for one order. The order id arrives in the launch intent, the order is
 * fetched, and the screen is rebuilt to match the order's status. loadOrderDetail stores the
 * response in orderDetail, clears both containers and passes a state name to showStatus.
 * showStatus calls one builder, which appends header, receiver, goods, price and info rows to
 * llRoot through small add* helpers that read orderDetail, then puts a bar of action buttons into
 * footerLayout. Each item's refundStatus picks the label and target screen of that goods row's
 * action. The page reloads on resume and on a RefreashOrderDetailBus event, and the logistics card
 * fills its text later from a second request.
 */
package com.android.proudctorder.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.LogisBean;
import com.android.common.bean.OrderDetailBean;
import com.android.common.bean.OrderFooterBean;
import com.android.common.bean.OrderListBean;
import com.android.common.bean.OrdersState;
import com.android.common.bean.RefreashOrderDetailBus;
import com.android.common.bean.RefundApplyBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.IntentUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.bill.BillApplyActivity;
import com.android.proudctorder.dialog.CancleOrderDialog;
import com.android.proudctorder.dialog.ConfirmReceiveDialog;
import com.android.proudctorder.dialog.DeleteOrderDialog;
import com.android.proudctorder.order.adapter.OrderGoodsAdapter.GoodsEvent;
import com.android.proudctorder.order.daishouhuo.ChooseServiceTypeActivity;
import com.android.proudctorder.view.OrderViewFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds one order at a time. Every builder appends to llRoot in call order, so the order of add*
 * calls inside a builder is the on-screen order of the rows.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Scrolling content column. Every row goes in here in the order it is added, and it is cleared
     * before each rebuild so rows from an earlier load never pile up.
     */
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Most recently loaded order. It is assigned in onSuccess before any builder runs, and every
     * add* helper and click handler reads it. None of them may run before the first successful
     * load, or they would read null.
     */
    OrderDetailBean orderDetail;
    /**
     * Trade id sent to the detail request and handed to the cancel, delete, confirm-receipt and
     * payment flows.
     */
    String orderId;
    /**
     * Text view inside the current logistics card. addLogisticsCard captures it so the
     * asynchronous logistics response can write into it. It stays null while the current state has
     * shown no card.
     */
    TextView contentView;

    /**
     * Date view of the same logistics card. It is shown or hidden depending on whether tracking
     * records came back.
     */
    TextView dateView;
    /**
     * Bottom bar for the action buttons, kept apart from llRoot. It is looked up in initData and
     * cleared only inside onSuccess, so it keeps its old buttons until a new load succeeds.
     */
    LinearLayout footerLayout;

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        // The detail endpoint takes the order id under the key tradeId.
        HashMap<String, String> param = new HashMap<>();
        param.put("tradeId", orderId);
        getApiService2().orderDetail(param)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver<>(context, new WrapperObserverCallBack<OrderDetailBean>() {
                    // Load errors show nothing. Callers clear llRoot before requesting, so a
                    // failed reload leaves the content area empty while the previous footer
                    // buttons stay in place.
                    @Override
                    public void onError(String errMsg) {

                    }

                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {

                    }

                    @Override
                    public void onSuccess(OrderDetailBean data, String msg) {
                        // Keep the raw numeric status. It is turned into a state name below before
                        // any view is built.
                        int status = data.status;


                        // Both containers are emptied right before the rebuild, so repeated loads
                        // from onResume or the refresh event never duplicate rows or buttons.
                        llRoot.removeAllViews();
                        footerLayout.removeAllViews();
                        // Must be assigned before showStatus, because every builder and helper
                        // reads orderDetail instead of taking the data as a parameter.
                        orderDetail = data;
                        // Maps the numeric status to a state. 0 is awaiting payment, 1 is awaiting
                        // shipment, 2 and 3 both mean awaiting receipt, 4 is completed, -1 is
                        // cancelled and -2 is closed. Any other value matches no branch, so the
                        // page stays empty after the clear above.
                        if (status == 0) {
                            showStatus(OrdersState.DaiFuKuan.toString());
                        }
                        if (status == 1) {
                            showStatus(OrdersState.DaiFaHuo.toString());
                        }
                        if (status == 2 || status == 3) {
                            showStatus(OrdersState.DaiShouHuo.toString());
                        }
                        if (status == 4) {
                            showStatus(OrdersState.YiWanCheng.toString());
                        }
                        if (status == -1) {
                            showStatus(OrdersState.YiQuXiao.toString());
                        }
                        if (status == -2) {
                            showStatus(OrdersState.JIAOYIGUANBI.toString());
                        }
                    }
                }));
    }

    /**
     * 格式化倒计时时间
     */
    private String formatCountdown(long Ms) {
        // Splits the span into whole days, hours and minutes by subtracting each larger unit and
        // dividing. Leftover seconds are dropped. Example: 90,061,000 ms is 1 day (86,400,000)
        // plus 1 hour (3,600,000) plus 1 minute (60,000) plus 1 s, giving "1天1小时1分钟".
        String formatCountdown = "";

        long ss = 1000; //一秒需要1000毫秒
        long mi = ss * 60; //一分钟需要60秒
        long hh = mi * 60; //一小时需要60分钟
        long dd = hh * 24; //一天需要24小时

        // Integer division truncates, so a span under one day gives day 0 and the full span falls
        // through to hours and minutes.
        long day = Ms / dd;
        long hour = (Ms - day * dd) / hh;
        long minute = (Ms - day * dd - hour * hh) / mi;

        formatCountdown = day + "天" + hour + "小时" + minute + "分钟";
        return formatCountdown;
    }


    /**
     * Entry point for other screens. The order id travels as the "id" extra, which initData reads
     * back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    /**
     * Builds the cancelled (-1) and closed (-2) layouts. isCancel picks both the header title and
     * its background image. There is no countdown subtitle, and the footer offers only contact and
     * delete.
     */
    private void showClosedState(boolean isCancel) {
        FrameLayout stateHeader = OrderViewFactory.createOrderStateHeader(context,
                isCancel ? "已取消" : "交易关闭",
                "",
                isCancel ? R.mipmap.header_bg_dai_fahuo : R.mipmap.header_bg_close
        );
        llRoot.addView(stateHeader);
        addReceiverInfo();
        LinearLayout view = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(view);
        addSectionTitle("商品详情");

        // Exactly one event is added per item: a refund-success action for refundStatus 3, and an
        // empty, no-op entry for every other value. Each goods row therefore has an entry at the
        // same index.
        ArrayList<GoodsEvent> events = new ArrayList<>();
        List<OrderListBean.ListBean.ItemListBean> itemListBeans = orderDetail.itemList;
        for (int i = 0; i < itemListBeans.size(); i++) {
            GoodsEvent event;
            if (itemListBeans.get(i).refundStatus == 3) {
                event = new GoodsEvent();
                event.text = "退款成功";
                // Uses the orderId of the model passed to the click, which opens the single-item
                // detail in awaiting-shipment mode.
                event.listener = (model) -> {
                    //退款成功的商品
                    OrderSingleDetailActivity.start(context, model.orderId + "", OrdersState.DaiFaHuo);
                };
            } else {
                event = new GoodsEvent();
                event.text = "";
                event.listener = (model) -> {
                    //无任何状态的商品
                };
            }
            events.add(event);
        }
        addGoodsItems(events);

        addTotalPrice();
        addFreight();
        addOrderTotal();
        addPaidAmount();
        LinearLayout bottLine = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(bottLine);
        //底部订单信息
        addSectionTitle("订单信息");
        addTradeSn();
        addCreateTime();
        addMemo();
        ArrayList<OrderFooterBean> footerBeans = new ArrayList<>();
        OrderFooterBean contact = new OrderFooterBean();
        contact.isCheck = false;
        contact.name = "联系客服";
        contact.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactService();
            }
        };
        OrderFooterBean delete = new OrderFooterBean();

        delete.isCheck = false;
        delete.name = "删除订单";
        delete.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the order id and performs the deletion itself. The page
                // closes only from its success callback, so a dialog closed without success leaves
                // this page open.
                DeleteOrderDialog deleteOrderDialog = new DeleteOrderDialog(orderId);
                deleteOrderDialog.setCallback(new DeleteOrderDialog.DeleteCallback() {

                    @Override
                    public void onDeleteSuccess() {
                        deleteOrderDialog.dismiss();
                        finish();
                    }
                });
                // Shown through the platform fragment manager under a fixed tag.
                deleteOrderDialog.show(getFragmentManager(), "deleteOrderDialog");
            }
        };
        footerBeans.add(contact);
        footerBeans.add(delete);
        LinearLayout footerView = OrderViewFactory.createFooterView(context, footerBeans);
        footerLayout.addView(footerView);
    }

    @Override
    protected int getLayoutId() {
        // Sets the status bar to white while supplying the layout resource.
        setStatusBarWhite();
        return R.layout.activity_pifa_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // footerLayout is looked up by id here, while llRoot comes from the @BindView binding.
        // Both must exist before loadOrderDetail's callback touches them.
        footerLayout = findViewById(R.id.ll_footer);
        TitleBarBuilder.with(this).setTitle("订单详情").build();
        // Subscribes eventRefreash to the bus. It is paired with unregisterEventBus in onDestroy.
        registerEventBus();
        // Read from the "id" extra written by start. It is null if the page was opened without
        // that extra.
        orderId = getIntent().getStringExtra("id");
        // The first fetch. onResume also clears and reloads on every resume, including the first
        // one, so a fresh launch issues two detail requests.
        loadOrderDetail();

    }

    /**
     * Fetches tracking records for a carrier code and waybill number and writes the first record's
     * text and time into the card that addLogisticsCard captured. It is called only from
     * addLogisticsCard, after the view fields are set.
     */
    public void loadLogistics(String expressCode, String deliveryNo) {
        getApiService2().logis(expressCode, deliveryNo)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver<>(context, new WrapperObserverCallBack<LogisBean>() {

                    @Override
                    public void onSuccess(LogisBean data, String msg) {
                        // A null body changes nothing, so the card keeps the placeholder content
                        // built by OrderViewFactory.
                        if (data != null) {
                            List<LogisBean.DataBean> beans = data.data;
                            // With at least one record, the first record fills the card and the
                            // date row is made visible. With no records, the server message
                            // replaces the text and the date row is hidden.
                            if (beans != null && beans.size() > 0) {
                                LogisBean.DataBean dataBean = beans.get(0);
                                if (contentView != null && dateView != null) {
                                    contentView.setText(dataBean.context);
                                    dateView.setText(dataBean.time);
                                    dateView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                contentView.setText(data.message);
                                dateView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Network or parse errors and server failures are both surfaced as a
                        // toast, and the card stays as built.
                        DkToastUtils.showToast(errMsg);
                    }

                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        DkToastUtils.showToast(errorMessage);
                    }
                }));
    }

    /**
     * Appends the goods list for orderDetail. actionModels carries a label and click handler per
     * item, and showWaitingPayment passes null when rows need no action.
     */
    public void addGoodsItems(ArrayList<GoodsEvent> actionModels) {
        LinearLayout goods = OrderViewFactory.createOrderGoodsViewWithSelection(context, orderDetail, actionModels);
        llRoot.addView(goods);
    }

    /**
     * 根据不同状态显示view
     */
    public void showStatus(String status) {
        // Compares against the state names produced in onSuccess and runs the builder for that
        // state. Cancelled and closed share showClosedState, and the boolean tells it which header
        // to draw.
        if (status.equals(OrdersState.DaiFuKuan.toString())) {
            showWaitingPayment();
        }
        if (status.equals(OrdersState.DaiFaHuo.toString())) {
            showWaitingShipment();
        }
        if (status.equals(OrdersState.DaiShouHuo.toString())) {
            showWaitingReceipt();
        }
        if (status.equals(OrdersState.YiWanCheng.toString())) {
            showCompleted();
        }
        if (status.equals(OrdersState.YiQuXiao.toString()) || status.equals(OrdersState.JIAOYIGUANBI.toString())) {
            showClosedState(status.equals(OrdersState.YiQuXiao.toString()));
        }
    }

    /**
     * Appends a section heading row, such as the goods or order-information heading.
     */
    public void addSectionTitle(String title) {
        LinearLayout orderTitle = OrderViewFactory.createOrderTitleView(context, title);
        llRoot.addView(orderTitle);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used. Requests go straight through getApiService2 in this class.
        return null;
    }

    /**
     * Delivered on the main thread, so views can be touched directly. The content clears at once
     * and is rebuilt only when the reload succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefreash(RefreashOrderDetailBus bus) {
        llRoot.removeAllViews();
        loadOrderDetail();
    }

    /**
     * 待付款
     */
    public void showWaitingPayment() {
        // Payment must be made within 30 minutes of createTime. s is the time still remaining in
        // milliseconds and turns negative once the window has passed.
        long createTime = orderDetail.createTime;
        long s = 30 * 60 * 1000 - (System.currentTimeMillis() - createTime);
        long s1 = 0;
        if (s > 0) {
            // Keeps the minutes within the current hour, truncated. Example: created 10 minutes
            // ago gives s = 1,800,000 − 600,000 = 1,200,000 ms, and 1,200,000 / 60,000 = 20
            // minutes. With under a minute left, or the window passed, s1 stays 0 and the subtitle
            // is blank.
            long l = s % (60 * 60 * 1000);
            s1 = l / (60 * 1000);
        }
        FrameLayout stateHeader = OrderViewFactory.createOrderStateHeader(context,
                "待付款", (s1 == 0) ? "" : String.format("剩余支付时间%s分钟", s1), R.mipmap.header_bg_to_pay);
        llRoot.addView(stateHeader);
        addReceiverInfo();

        LinearLayout view = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(view);
        LinearLayout goodsHeader = OrderViewFactory.createOrderTitleView(context, "商品详情");
        llRoot.addView(goodsHeader);
        // Unpaid orders offer no per-item actions, so no event list is passed.
        addGoodsItems(null);
        LinearLayout bottLine = OrderViewFactory.createGreyLineView(context, true);
        llRoot.addView(bottLine);

        addTotalPrice();
        addFreight();
        addOrderTotal();
        addPaidAmount();

        LinearLayout bottLine2 = OrderViewFactory.createGreyLineView(context, true);
        llRoot.addView(bottLine2);
        LinearLayout bottLine3 = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(bottLine3);
        LinearLayout orderTitle = OrderViewFactory.createOrderTitleView(context, "订单信息");
        llRoot.addView(orderTitle);
        addTradeSn();
        addCreateTime();
        addMemo();

        // This divider is created here but appended to llRoot only at the end of the method, after
        // the footer is set up.
        LinearLayout bottLine5 = OrderViewFactory.createGreyLineView(context, true);

        OrderFooterBean contact = new OrderFooterBean();
        contact.isCheck = false;
        contact.name = "联系客服";
        contact.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactService();
            }
        };
        OrderFooterBean cancel = new OrderFooterBean();
        cancel.isCheck = false;
        cancel.name = "取消订单";
        // The cancel dialog performs the cancellation for orderId. Its listener closes the page
        // whatever result it reports.
        cancel.onClickListener = (v) -> {
            CancleOrderDialog cancleOrderDialog = new CancleOrderDialog(orderId);
            cancleOrderDialog.setTitle("取消订单");
            cancleOrderDialog.setOnOrderCancelListener((result) -> {
                finish();
            });
            cancleOrderDialog.show(getFragmentManager(), "cancleOrderDialog");
        };
        OrderFooterBean pay = new OrderFooterBean();
        // isCheck marks this footer button as the highlighted one. Contact and cancel are
        // unhighlighted.
        pay.isCheck = true;
        pay.name = "去支付";
        pay.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment screen for this order. When the user returns, onResume reloads
                // and the page rebuilds for the new status.
                OrderPayActivity.start(context, orderId);
            }
        };
        ArrayList<OrderFooterBean> footerBeans = new ArrayList<>();
        footerBeans.add(contact);
        footerBeans.add(cancel);
        footerBeans.add(pay);
        LinearLayout footerView = OrderViewFactory.createFooterView(context, footerBeans);
        footerLayout.addView(footerView);
        // The footer lives in footerLayout, not llRoot, so this last divider closes the content
        // column regardless of the footer.
        llRoot.addView(bottLine5);
    }

    /**
     * 待发货
     */
    public void showWaitingShipment() {
        int refundStatus = orderDetail.refundStatus;

        // The awaiting-shipment header has a fixed subtitle and no countdown.
        FrameLayout stateHeader = OrderViewFactory.createOrderStateHeader(context,
                "待发货", "待卖家发货", R.mipmap.header_bg_dai_fahuo);

        llRoot.addView(stateHeader);
        addReceiverInfo();
        LinearLayout view = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(view);
        addGoodsHeader();
        List<OrderListBean.ListBean.ItemListBean> itemList = orderDetail.itemList;
        ArrayList<GoodsEvent> events = new ArrayList<>();
        // Builds per-item actions from each item's refundStatus. Values not handled below add no
        // entry, so events can hold fewer entries than itemList.
        for (int i = 0; i < itemList.size(); i++) {
            OrderListBean.ListBean.ItemListBean itemListBean = itemList.get(i);
            // No refund yet. Only this item is wrapped in a RefundApplyBean and serialized to JSON
            // with Gson for the refund form, together with the fixed argument 2 and the
            // awaiting-shipment state.
            if (itemListBean.refundStatus == 0) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (event) -> {
                    RefundApplyBean refundApplyBean = new RefundApplyBean();
                    refundApplyBean.listBeans = new ArrayList<>();
                    refundApplyBean.listBeans.add(itemListBean);
                    Gson gson = new Gson();
                    String str = gson.toJson(refundApplyBean);
                    // Takes the order id from the model passed to the click. The branches below
                    // use the captured itemListBean instead.
                    RefundActivity.start(context, event.orderId + "", str, 2, OrdersState.DaiFaHuo);
                };
                goodsEvent.text = "退款";
                events.add(goodsEvent);
            }
            // Refund closed. Tapping opens the single-item detail in awaiting-shipment mode.
            if (itemListBean.refundStatus == 4) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (event) -> {
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.DaiFaHuo);
                };
                goodsEvent.text = "退款关闭";
                events.add(goodsEvent);
            }
            // Refund in progress. Tapping opens the single-item detail.
            if (itemListBean.refundStatus == 1) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (event) -> {
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.DaiFaHuo);
                };
                goodsEvent.text = "退款中";
                events.add(goodsEvent);
            }
            if (itemListBean.refundStatus == 3) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (event) -> {
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.DaiFaHuo);
                };
                goodsEvent.text = "退款成功";
                events.add(goodsEvent);
            }
            // Status 2 also reads as refund in progress, but it also passes the receiver's name,
            // phone and joined address to the single-item detail.
            if (itemListBean.refundStatus == 2) {
                if (itemListBean.refundStatus == 2) {
                    GoodsEvent goodsEvent = new GoodsEvent();
                    goodsEvent.listener = (event) -> {
                        // Joins province, city, district and street, each followed by a space,
                        // with null parts skipped. Example: province "A", city null, district "B",
                        // street "C" gives "A B C ", keeping the trailing space.
                        String address = (orderDetail.receiverProvince != null ? orderDetail.receiverProvince + " " : "") + (orderDetail.receiverCity != null ? orderDetail.receiverCity + " " : "") + (orderDetail.receiverDistrict != null ? orderDetail.receiverDistrict + " " : "") + (orderDetail.receiverAddress != null ? orderDetail.receiverAddress + " " : "");
                        OrderSingleDetailActivity.startWithReceiver(context, itemListBean.orderId + "", OrdersState.DaiFaHuo, orderDetail.receiverName, orderDetail.receiverPhone, address);
                    };
                    goodsEvent.text = "退款中";
                    events.add(goodsEvent);
                }
            }
            // Refund rejected. Tapping opens the rejection detail.
            if (itemListBean.refundStatus == -2) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (event) -> {
                    //查看拒绝的详情
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.DaiFaHuo);
                };
                goodsEvent.text = "已拒绝";
                events.add(goodsEvent);
            }
            // Status 5 also reads as refund in progress. It opens the single-item detail with the
            // awaiting-receipt state rather than awaiting shipment.
            if (itemListBean.refundStatus == 5) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (event) -> {
                    //查看退款的详情
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.DaiShouHuo);
                };
                goodsEvent.text = "退款中";
                events.add(goodsEvent);
            }
        }
        // Must run after the loop so the goods view gets the complete event list.
        addGoodsItems(events);
        LinearLayout bottLine2 = OrderViewFactory.createGreyLineView(context, true);
        llRoot.addView(bottLine2);

        addTotalPrice();
        addFreight();
        addOrderTotal();
        addPaidAmount();

        LinearLayout bottLine = OrderViewFactory.createGreyLineView(context, true);
        llRoot.addView(bottLine);
        LinearLayout bottLine3 = OrderViewFactory.createGreyLineView(context, true);
        llRoot.addView(bottLine3);
        LinearLayout bottLine4 = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(bottLine4);
        LinearLayout orderTitle = OrderViewFactory.createOrderTitleView(context, "订单信息");
        llRoot.addView(orderTitle);
        addTradeSn();
        addCreateTime();
        // A payType of 1 shows WeChat. Every other value, including 0, shows Alipay.
        LinearLayout payType = OrderViewFactory.createLeftGreyRightBlackView(context, "支付方式：" + (orderDetail.payType == 1 ? "微信" : "支付宝"), "");
        llRoot.addView(payType);
        addPayTime();
        // A null tradeMemo is concatenated as the text "null".
        LinearLayout memo = OrderViewFactory.createLeftGreyRightBlackView(context, "备注信息：" + orderDetail.tradeMemo, "");
        llRoot.addView(memo);
        LinearLayout bottLine6 = OrderViewFactory.createGreyLineView(context, true);
        llRoot.addView(bottLine6);
        OrderFooterBean contact = new OrderFooterBean();
        contact.isCheck = false;
        contact.name = "联系客服";
        contact.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactService();
            }
        };

        // While awaiting shipment, the footer offers only customer service.
        ArrayList<OrderFooterBean> footerBeans = new ArrayList<>();
        footerBeans.add(contact);
        LinearLayout footerView = OrderViewFactory.createFooterView(context, footerBeans);
        footerLayout.addView(footerView);
    }

    /**
     * 待收货
     */
    public void showWaitingReceipt() {
        // Receipt is counted down from createTime over a 7-day window. 7 × 24 × 60 × 60 × 1000 =
        // 604,800,000 ms, which still fits in an int before widening.
        long createTime = orderDetail.createTime;
        NumberUtils.getTime(createTime);
        long s = 7 * 24 * 60 * 60 * 1000 - (System.currentTimeMillis() - createTime);
        String countdown = "";
        // Example: created 1 day and 2 hours ago leaves 5 days 22 hours, and formatCountdown gives
        // "5天22小时0分钟", shown with the auto-confirm suffix. Once the window has passed, countdown
        // stays empty and the header shows the fixed text instead.
        if (s > 0) {
            countdown = formatCountdown(s);
        }
        FrameLayout stateHeader = OrderViewFactory.createOrderStateHeader(context,
                "待收货", TextUtils.isEmpty(countdown) ? "6天10小时" : countdown + "后自动确认", R.mipmap.header_bg_dai_shouhuo);
        llRoot.addView(stateHeader);
        // The logistics card goes first, so its text views are captured before the tracking
        // request returns.
        addLogisticsCard();
        LinearLayout view = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(view);
        addReceiverInfo();

        LinearLayout view2 = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(view2);
        List<OrderListBean.ListBean.ItemListBean> itemList = orderDetail.itemList;
        ArrayList<GoodsEvent> events = new ArrayList<>();
        GoodsEvent event = null;
        // Starts true and becomes false when any item is in a refund state of 1, 2 or 5. The
        // confirm-receipt button reads this flag below.
        boolean isCanQueal = true;
        for (int i = 0; i < itemList.size(); i++) {
            OrderListBean.ListBean.ItemListBean itemListBean = itemList.get(i);
            // Before any refund, tapping lets the user choose a service type. The same single-item
            // JSON payload as in showWaitingShipment goes to ChooseServiceTypeActivity instead of
            // the refund form.
            if (itemListBean.refundStatus == 0) {
                event = new GoodsEvent();
                event.listener = (e) -> {
                    //需要用户选择退货类型
                    RefundApplyBean refundApplyBean = new RefundApplyBean();
                    refundApplyBean.listBeans = new ArrayList<>();
                    refundApplyBean.listBeans.add(itemListBean);
                    Gson gson = new Gson();
                    String str = gson.toJson(refundApplyBean);
                    ChooseServiceTypeActivity.launch(context, itemListBean.orderId + "", str);
                };
                event.text = "退款";
                events.add(event);

            }
            if (itemListBean.refundStatus == 1) {
                event = new GoodsEvent();
                event.listener = (e) -> {
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.DaiShouHuo);
                };
                event.text = "退款中";
                events.add(event);
                isCanQueal = false;
            }
            // The status 2 path passes the receiver's name, phone and joined address, built the
            // same way as in showWaitingShipment.
            if (itemListBean.refundStatus == 2) {
                event = new GoodsEvent();
                event.listener = (e) -> {
                    String address = (orderDetail.receiverProvince != null ? orderDetail.receiverProvince + " " : "") + (orderDetail.receiverCity != null ? orderDetail.receiverCity + " " : "") + (orderDetail.receiverDistrict != null ? orderDetail.receiverDistrict + " " : "") + (orderDetail.receiverAddress != null ? orderDetail.receiverAddress + " " : "");
                    OrderSingleDetailActivity.startWithReceiver(context, itemListBean.orderId + "", OrdersState.DaiShouHuo, orderDetail.receiverName, orderDetail.receiverPhone, address);
                };
                event.text = "退款中";
                events.add(event);
                isCanQueal = false;
            }
            if (itemListBean.refundStatus == 5) {
                event = new GoodsEvent();
                event.listener = (e) -> {
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.DaiShouHuo);
                };
                event.text = "退款中";
                events.add(event);
                isCanQueal = false;
            }
            // Rejected, succeeded and closed refunds (-2, 3, 4) only link to the item detail. They
            // do not block confirming receipt.
            if (itemListBean.refundStatus == -2) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (ev) -> {
                    //查看拒绝的详情
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.DaiShouHuo);
                };
                goodsEvent.text = "已拒绝";
                events.add(goodsEvent);
            }
            if (itemListBean.refundStatus == 3) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (ev) -> {
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.DaiShouHuo);
                };
                goodsEvent.text = "退款成功";
                events.add(goodsEvent);
            }
            if (itemListBean.refundStatus == 4) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (ev) -> {
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.DaiShouHuo);
                };
                goodsEvent.text = "退款关闭";
                events.add(goodsEvent);
            }
        }
        addGoodsItems(events);
        LinearLayout bottLine3 = OrderViewFactory.createGreyLineView(context, true);
        llRoot.addView(bottLine3);

        addTotalPrice();
        addFreight();
        addOrderTotal();
        addPaidAmount();

        LinearLayout bottLine2 = OrderViewFactory.createGreyLineView(context, true);
        llRoot.addView(bottLine2);
        LinearLayout bottLine4 = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(bottLine4);
        LinearLayout orderTitle = OrderViewFactory.createOrderTitleView(context, "订单信息");
        llRoot.addView(orderTitle);
        addTradeSn();
        LinearLayout payType = OrderViewFactory.createLeftGreyRightBlackView(context, "支付方式：" + (orderDetail.payType == 1 ? "微信" : "支付宝"), "");
        llRoot.addView(payType);
        addCreateTime();
        // The payment time is formatted inline here, while the other states use addPayTime. The
        // row text is identical.
        LinearLayout title2 = OrderViewFactory.createLeftGreyRightBlackView(context, "付款时间：" + NumberUtils.getTime(orderDetail.payTime), "");
        llRoot.addView(title2);
        addDeliveryTime();
        LinearLayout memo = OrderViewFactory.createLeftGreyRightBlackView(context, "备注信息：" + orderDetail.tradeMemo, "");
        llRoot.addView(memo);
        LinearLayout bottLine5 = OrderViewFactory.createGreyLineView(context, true);
        llRoot.addView(bottLine5);

        ArrayList<OrderFooterBean> footerBeans = new ArrayList<>();
        OrderFooterBean contact = new OrderFooterBean();
        contact.isCheck = false;
        contact.name = "联系客服";
        contact.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactService();
            }
        };
        footerBeans.add(contact);
        OrderFooterBean sureSh = new OrderFooterBean();
        sureSh.isCheck = true;
        // isCanQueal is reassigned in the loop, so it is not effectively final and cannot be
        // captured by the click listener. This final copy holds its value as of the end of the
        // loop.
        boolean isRefunding = !isCanQueal;
        sureSh.name = "确认收货";
        sureSh.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While any item is still refunding, confirming receipt is refused with a toast
                // and no dialog opens.
                if (isRefunding) {
                    DkToastUtils.showToast("订单中有退款中的商品，请耐心等待");
                    return;
                }
                // The dialog performs the confirmation. Only its success callback closes the page.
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
        footerBeans.add(sureSh);
        LinearLayout footerView = OrderViewFactory.createFooterView(context, footerBeans);
        footerLayout.addView(footerView);
    }

    /**
     * 已完成
     */
    public void showCompleted() {
        // The completed layout has a logistics card, receiver, goods with after-sales actions,
        // full price and time rows, and contact and delete buttons.
        FrameLayout stateHeader = OrderViewFactory.createOrderStateHeader(context,
                "已完成", "", R.mipmap.header_bg_success);
        llRoot.addView(stateHeader);
        addLogisticsCard();
        LinearLayout view = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(view);
        addReceiverInfo();

        LinearLayout view2 = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(view2);
        addGoodsHeader();
        List<OrderListBean.ListBean.ItemListBean> itemList = orderDetail.itemList;
        ArrayList<GoodsEvent> events = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            OrderListBean.ListBean.ItemListBean itemListBean = itemList.get(i);
            // With no refund yet, the action is labelled after-sales and goes to the service-type
            // chooser with the single-item JSON payload.
            if (itemListBean.refundStatus == 0) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (event) -> {
                    //售后
                    RefundApplyBean refundApplyBean = new RefundApplyBean();
                    refundApplyBean.listBeans = new ArrayList<>();
                    refundApplyBean.listBeans.add(itemListBean);
                    Gson gson = new Gson();
                    String str = gson.toJson(refundApplyBean);
                    ChooseServiceTypeActivity.launch(context, itemListBean.orderId + "", str);
                };
                goodsEvent.text = "售后";
                events.add(goodsEvent);
            }
            if (itemListBean.refundStatus == 1) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (event) -> {
                    // Opens the single-item detail in completed mode. Statuses 2, -2, 3 and 4
                    // below do the same, and status 2 adds receiver details.
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.YiWanCheng);
                    //查看退款的详情
                };
                goodsEvent.text = "退款中";
                events.add(goodsEvent);
            }


            if (itemListBean.refundStatus == 2) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (event) -> {
                    String address = (orderDetail.receiverProvince != null ? orderDetail.receiverProvince + " " : "") + (orderDetail.receiverCity != null ? orderDetail.receiverCity + " " : "") + (orderDetail.receiverDistrict != null ? orderDetail.receiverDistrict + " " : "") + (orderDetail.receiverAddress != null ? orderDetail.receiverAddress + " " : "");
                    OrderSingleDetailActivity.startWithReceiver(context, itemListBean.orderId + "", OrdersState.YiWanCheng, orderDetail.receiverName, orderDetail.receiverPhone, address);
                };
                goodsEvent.text = "退款中";
                events.add(goodsEvent);
            }
            if (itemListBean.refundStatus == -2) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (ev) -> {
                    //查看拒绝的详情
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.YiWanCheng);
                };
                goodsEvent.text = "已拒绝";
                events.add(goodsEvent);
            }
            if (itemListBean.refundStatus == 3) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (ev) -> {
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.YiWanCheng);
                };
                goodsEvent.text = "退款成功";
                events.add(goodsEvent);
            }
            if (itemListBean.refundStatus == 4) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (ev) -> {
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.YiWanCheng);
                };
                goodsEvent.text = "退款关闭";
                events.add(goodsEvent);
            }
            // Status 5 opens the single-item detail with the awaiting-receipt state, not
            // completed.
            if (itemListBean.refundStatus == 5) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.listener = (ev) -> {
                    OrderSingleDetailActivity.start(context, itemListBean.orderId + "", OrdersState.DaiShouHuo);
                };
                goodsEvent.text = "退款中";
                events.add(goodsEvent);
            }
        }
        addGoodsItems(events);

        LinearLayout bottLine3 = OrderViewFactory.createGreyLineView(context, true);
        llRoot.addView(bottLine3);

        addTotalPrice();
        addFreight();
        addOrderTotal();
        addPaidAmount();

        LinearLayout bottLine2 = OrderViewFactory.createGreyLineView(context, true);
        llRoot.addView(bottLine2);
        LinearLayout bottLine4 = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(bottLine4);
        LinearLayout orderTitle = OrderViewFactory.createOrderTitleView(context, "订单信息");
        llRoot.addView(orderTitle);
        addTradeSn();
        LinearLayout payType = OrderViewFactory.createLeftGreyRightBlackView(context, "支付方式：" + (orderDetail.payType == 1 ? "微信" : "支付宝"), "");
        llRoot.addView(payType);
        addPayTime();
        addCreateTime();
        addDeliveryTime();
        // Only the completed state shows the signed (deal) time row.
        addSignedTime();
        LinearLayout memo = OrderViewFactory.createLeftGreyRightBlackView(context, "备注信息：" + orderDetail.tradeMemo, "");
        llRoot.addView(memo);
        LinearLayout bottLine5 = OrderViewFactory.createGreyLineView(context, true);
        llRoot.addView(bottLine5);
        LinearLayout bottLine6 = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(bottLine6);
        LinearLayout bottLine7 = OrderViewFactory.createGreyLineView(context, false);
        llRoot.addView(bottLine7);

        OrderFooterBean contact = new OrderFooterBean();
        contact.isCheck = false;
        contact.name = "联系客服";
        contact.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactService();
            }
        };
        OrderFooterBean delete = new OrderFooterBean();

        delete.isCheck = false;
        delete.name = "删除订单";
        delete.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        OrderFooterBean invoiceDetail = new OrderFooterBean();

        invoiceDetail.isCheck = false;
        invoiceDetail.name = "开票详情";
        invoiceDetail.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(OrderDetailActivity.this, BillApplyActivity.class);
            }
        };
        // Only contact and delete are placed in the footer.
        ArrayList<OrderFooterBean> footerBeans = new ArrayList<>();
        footerBeans.add(contact);
        footerBeans.add(delete);
        LinearLayout footerView = OrderViewFactory.createFooterView(context, footerBeans);
        footerLayout.addView(footerView);
    }

    public void addGoodsHeader() {
        LinearLayout goodsHeader = OrderViewFactory.createOrderTitleView(context, "商品详情");
        llRoot.addView(goodsHeader);
    }

    /**
     * Builds the logistics card, captures its text views into the shared fields, starts the
     * tracking request, wires the tap to the full tracking page, then appends the card. It returns
     * the card view.
     */
    public View addLogisticsCard() {
        LinearLayout logisCard = OrderViewFactory.createOrderLogisView(context, orderDetail);
        // These fields are overwritten by every card built. An earlier request's late response
        // writes into whichever card is current.
        contentView = logisCard.findViewById(R.id.tv_content);
        dateView = logisCard.findViewById(R.id.tv_date);
        // Runs asynchronously. The card is added to llRoot below long before the response can fill
        // it.
        loadLogistics(orderDetail.expressCompanyCode, orderDetail.deliveryNo);
        logisCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full tracking page receives the carrier code, waybill number under the
                // "goodsStr" key, the receiver name and phone, and the same space-joined address
                // as the goods actions.
                Intent intent = new Intent(OrderDetailActivity.this, NewWuLiuInfoActivity.class);
                intent.putExtra("expressCode", orderDetail.expressCompanyCode);
                intent.putExtra("goodsStr", orderDetail.deliveryNo);
                intent.putExtra("name", orderDetail.receiverName);
                intent.putExtra("phone", orderDetail.receiverPhone);
                intent.putExtra("address", (orderDetail.receiverProvince != null ? orderDetail.receiverProvince + " " : "") + (orderDetail.receiverCity != null ? orderDetail.receiverCity + " " : "") + (orderDetail.receiverDistrict != null ? orderDetail.receiverDistrict + " " : "") + (orderDetail.receiverAddress != null ? orderDetail.receiverAddress + " " : ""));
                startActivity(intent);
            }
        });
        llRoot.addView(logisCard);
        return logisCard;
    }

    /**
     * Appends the receiver name, phone and address block built from orderDetail.
     */
    public void addReceiverInfo() {
        LinearLayout address = OrderViewFactory.createAddressView(context, orderDetail);
        llRoot.addView(address);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances registerEventBus from initData, so events stop reaching this page once it is
        // destroyed.
        unregisterEventBus();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the content at once and reloads on every resume. Returning from payment, refund,
        // tracking or dialog screens therefore shows the current server state.
        llRoot.removeAllViews();
        loadOrderDetail();
    }

    public void addTotalPrice() {
        // Price rows format their amount through NumberUtils.getTwoNumStr2 and prefix ¥. This row
        // shows totalAmount.
        LinearLayout totalPrice = OrderViewFactory.createLeftGreyRightBlackView(context, "商品总价", "¥" + NumberUtils.getTwoNumStr2(orderDetail.totalAmount));
        llRoot.addView(totalPrice);
    }

    public void addPaidAmount() {
        // Shows payAmount with the highlighted right-hand style used for the amount actually paid.
        LinearLayout totalPrice = OrderViewFactory.createLeftGreyRightMainView(context, "实付款", "¥" + NumberUtils.getTwoNumStr2(orderDetail.payAmount));
        llRoot.addView(totalPrice);
    }

    public void addFreight() {
        // Shows freightPrice as the express shipping row.
        LinearLayout freight = OrderViewFactory.createLeftGreyRightBlackView(context, "运费（快递）", "¥" + NumberUtils.getTwoNumStr2(orderDetail.freightPrice));
        llRoot.addView(freight);
    }

    public void addOrderTotal() {
        // Also shows payAmount, so this row and the paid-amount row display the same figure.
        LinearLayout total = OrderViewFactory.createLeftGreyRightBlackView(context, "订单总价", "¥" + NumberUtils.getTwoNumStr2(orderDetail.payAmount));
        llRoot.addView(total);
    }

    public void addMemo() {
        // Shows tradeMemo after the label. A null memo prints as "null".
        LinearLayout memo = OrderViewFactory.createLeftGreyRightBlackView(context, "备注信息：" + orderDetail.tradeMemo, "");
        llRoot.addView(memo);
    }

    public void addTradeSn() {
        // Shows tradeSn after the label, with an empty right column.
        LinearLayout tradeSn = OrderViewFactory.createLeftGreyRightBlackView(context, "订单编号：" + orderDetail.tradeSn, "");
        llRoot.addView(tradeSn);
    }

    public void addCreateTime() {
        // Timestamps go through NumberUtils.getTime. The create, delivery, signed and pay rows
        // differ only in field and label.
        String time = NumberUtils.getTime(orderDetail.createTime);
        LinearLayout memo = OrderViewFactory.createLeftGreyRightBlackView(context, "创建时间：" + time, "");
        llRoot.addView(memo);
    }

    public void addDeliveryTime() {
        String time = NumberUtils.getTime(orderDetail.deliveryTime);
        LinearLayout memo = OrderViewFactory.createLeftGreyRightBlackView(context, "发货时间：" + time, "");
        llRoot.addView(memo);
    }

    public void addSignedTime() {
        String time = NumberUtils.getTime(orderDetail.signedTime);
        LinearLayout memo = OrderViewFactory.createLeftGreyRightBlackView(context, "成交时间：" + time, "");
        llRoot.addView(memo);
    }

    public void addPayTime() {
        String time = NumberUtils.getTime(orderDetail.payTime);
        LinearLayout memo = OrderViewFactory.createLeftGreyRightBlackView(context, "付款时间：" + time, "");
        llRoot.addView(memo);
    }

    public void contactService() {
        // Every state's contact button goes through here to open customer service.
        IntentUtils.startToCustorme();
    }
}

/*
 * Shows the detail page for one refund request. loadRefundDetail fetches the refund record for the
 * id passed in the launching Intent, clears the body list llRoot and the bottom bar footerLayout,
 * and rebuilds both from refundStatus. Each status branch adds its own header and action views,
 * then addRefundInfoViews appends the shared goods and refund rows and a contact-service button in
 * the footer. For status 5, addLogisticsView stores two TextViews in fields, and the later
 * loadLogistics response writes the first tracking entry into them. The cancel dialogs and
 * onResume call loadRefundDetail again, so the whole page is rebuilt after each change.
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
import com.android.common.bean.OrderFooterBean;
import com.android.common.bean.OrderListBean;
import com.android.common.bean.OrderRefundDetailBean;
import com.android.common.bean.OrdersState;
import com.android.common.bean.RefundApplyBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.IntentUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.dialog.CancleSingleOrderDialog;
import com.android.proudctorder.dialog.CancleWholeOrderDialog;
import com.android.proudctorder.view.OrderViewFactory;
import com.android.proudctorder.view.RefundViewFactory;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSingleDetailActivity extends BaseActivity {
    /**
     * Set only in addLogisticsView and written by the loadLogistics callback, so they stay null
     * until a status-5 record with delivery data has been shown.
     */
    TextView logisContentView;
    TextView logisDateView;
    /**
     * Refund lookup key from the "id" extra, sent to orderRefundDetail on every load.
     */
    String orderId;
    /**
     * Filled from extras that only startWithReceiver sets; after start they are null. The address
     * view reads refundDetail, not these fields.
     */
    String receiveAddress;
    String receiverName;
    String receivePhone;
    OrdersState ordersState;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Looked up by id in initData rather than bound; addRefundInfoViews puts the contact-service
     * button here.
     */
    LinearLayout footerLayout;

    /**
     * Latest record from loadRefundDetail. The add* helpers read it, so they must run only after
     * onSuccess has set it.
     */
    OrderRefundDetailBean refundDetail = null;
    View headerView = null;

    /**
     * Splits a millisecond span into whole days, hours and minutes and drops the seconds. For
     * example, 90,061,000 ms gives 1 day (86,400,000), then 3,661,000 left gives 1 hour, then
     * 61,000 gives 1 minute. Zero parts are still written, so 60,000 ms yields zero days, zero
     * hours and one minute.
     */
    private String formatDuration(long duration) {
        long day = duration / 86400000L;
        long hour = duration % 86400000L / 3600000L;
        // Taking the remainder by one hour is enough here, because whole days are also whole
        // hours.
        long minute = duration % 3600000L / 60000L;
        String str = "";
        str = str + day + "天";
        str = str + hour + "小时";
        str = str + minute + "分钟";
        return str;
    }

    /**
     * The state travels as its string form and initData turns it back with OrdersState.valueOf, so
     * it must be a name that valueOf accepts.
     */
    public static void start(Context context, String id, OrdersState ordersState) {
        Intent intent = new Intent(context, OrderSingleDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("ordersState", ordersState.toString());
        context.startActivity(intent);
    }

    /**
     * Same launch as start, plus receiver name, phone and address extras that initData keeps in
     * fields.
     */
    public static void startWithReceiver(Context context, String orderId, OrdersState ordersState, String receiverName, String receiveMobile, String address) {
        Intent intent = new Intent(context, OrderSingleDetailActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("ordersState", ordersState.toString());
        intent.putExtra("receiverName", receiverName);
        intent.putExtra("receivePhone", receiveMobile);
        intent.putExtra("receiveAddress", address);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        setStatusBarWhite();
        return R.layout.activity_pifa_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        footerLayout = (LinearLayout) findViewById(R.id.ll_footer);
        TitleBarBuilder.with(this).setTitle("退款详情").build();
        orderId = getIntent().getStringExtra("id");
        String ordersState = getIntent().getStringExtra("ordersState");
        receiverName = getIntent().getStringExtra("receiverName");
        receivePhone = getIntent().getStringExtra("receivePhone");
        receiveAddress = getIntent().getStringExtra("receiveAddress");
        // This extra must come from start or startWithReceiver, which store ordersState.toString()
        // for valueOf to read back.
        this.ordersState = OrdersState.valueOf(ordersState);
        // First fetch; onResume fetches again whenever the screen comes back to the front.
        loadRefundDetail();
    }

    /**
     * Only one status branch can match, because refundStatus holds a single value. A status other
     * than 1, 2, -2, 3, 4 or 5 leaves both body and footer empty after the clear. onError and
     * onFailure do nothing, so the views from the previous load stay on screen.
     */
    private void loadRefundDetail() {
        getApiService2().orderRefundDetail(orderId).compose(BasePresenter.getTransformer()).subscribe(new WrapperObserver(context, new WrapperObserverCallBack<OrderRefundDetailBean>() {
            @Override
            public void onSuccess(OrderRefundDetailBean response, String msg) {
                refundDetail = response;
                int r = response.refundStatus;
                // Clears the body and footer so that a reload, from onResume or after a cancel,
                // does not stack a second copy of the views.
                llRoot.removeAllViews();
                footerLayout.removeAllViews();

                // The action row has an empty subtitle and time. Its first button opens the cancel
                // dialog for refundId, and a successful cancel reloads the page. The second button
                // only shows a toast.
                if (refundDetail.refundStatus == 1) {
                    headerView = OrderViewFactory.createOrderStateHeader(context, "等待商家处理", "", R.mipmap.header_empty);
                    llRoot.addView(headerView);
                    addActionRow("", "", view -> {
                        final CancleSingleOrderDialog cancleSingleOrderDialog = new CancleSingleOrderDialog(refundDetail.refundId + "");
                        cancleSingleOrderDialog.setOnCancelSuccessListener(() -> loadRefundDetail());
                        cancleSingleOrderDialog.show(getFragmentManager(), "CancleSingleOrderDialog");
                    }, view -> DkToastUtils.showToast("---"));
                    addRefundInfoViews();
                }
                if (refundDetail.refundStatus == 2) { // 2 待退货
                    String hour = "";

                    // agreeTime is text holding epoch milliseconds, and the countdown runs 168
                    // hours (604,800,000 ms) from it. Two days after agreement, leftTime is
                    // 604,800,000 − 172,800,000 = 432,000,000, which formats as 5 days, 0 hours, 0
                    // minutes. Once the window has passed, hour stays empty. Non-numeric text
                    // makes Long.parseLong throw NumberFormatException.
                    String firstTime = refundDetail.agreeTime;
                    if (firstTime != null && !TextUtils.isEmpty(firstTime)) {
                        long leftTime = 168 * 60 * 60 * 1000L - (System.currentTimeMillis() - Long.parseLong(firstTime));
                        if (leftTime > 0) {
                            hour = formatDuration(leftTime);
                        }
                    }

                    if (!TextUtils.isEmpty(hour)) {
                        String tip = "还剩" + hour;
                    }

                    headerView = OrderViewFactory.createOrderStateHeader(context, "请退货并填写物流信息", "", R.mipmap.header_empty);
                    // The first listener cancels the refund through the same dialog. The second
                    // copies the goods fields of the response into an item bean and opens
                    // WriteRefundLogisActivity with refundId and that item as JSON.
                    LinearLayout writeLogisView = OrderViewFactory.createWriteLogisView(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CancleSingleOrderDialog cancleSingleOrderDialog = new CancleSingleOrderDialog(refundDetail.refundId + "");
                            cancleSingleOrderDialog.setOnCancelSuccessListener(() -> loadRefundDetail());
                            cancleSingleOrderDialog.show(getFragmentManager(), "CancleSingleOrderDialog");
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RefundApplyBean refund = new RefundApplyBean();
                            refund.listBeans = new ArrayList<>();
                            OrderListBean.ListBean.ItemListBean itemListBean = new OrderListBean.ListBean.ItemListBean();
                            itemListBean.goodsThumb = response.goodsThumb;
                            itemListBean.goodsTitle = response.goodsTitle;
                            itemListBean.categoryTitle = response.categoryTitle;
                            itemListBean.brandTitle = response.brandTitle;
                            itemListBean.skuAttributesName = response.skuAttributesName;
                            WriteRefundLogisActivity.start(context, (response.refundId + ""), new Gson().toJson(itemListBean));
                        }
                    });
                    // The order of the appends sets the order on screen: header, return address,
                    // logistics entry, then refund info.
                    llRoot.addView(headerView);
                    addAddressView();
                    llRoot.addView(writeLogisView);
                    addRefundInfoViews();
                }
                if (refundDetail.refundStatus == -2) { // 已拒绝
                    String day = "";
                    String hour = "";

                    // Counts the same 7-day window from cancelTime, or from createTime when
                    // cancelTime is null or empty. A createTime of 0 means there is no start time, so no
                    // countdown is made. The result in day is never displayed.
                    if (refundDetail.cancelTime != null && !TextUtils.isEmpty(refundDetail.cancelTime)) {
                        long firstTime = Long.parseLong(refundDetail.cancelTime);
                        long leftTime = 168 * 60 * 60 * 1000L - (System.currentTimeMillis() - firstTime);
                        if (leftTime > 0) {
                            hour = formatDuration(leftTime);
                            day = "剩余：" + hour;
                        }
                    } else if (refundDetail.createTime != 0L) {
                        long firstTime = refundDetail.createTime;
                        long leftTime = 168 * 60 * 60 * 1000L - (System.currentTimeMillis() - firstTime);
                        if (leftTime > 0) {
                            hour = formatDuration(leftTime);
                            day = "剩余：" + hour;
                        }
                    }
                    FrameLayout stateHeader = OrderViewFactory.createOrderStateHeader(context, "已拒绝", "", R.mipmap.header_empty);
                    llRoot.addView(stateHeader);
                    // The rejection row shows auditRemark as its subtitle, and its cancel dialog
                    // reloads the page on success.
                    addActionRow("商家拒绝原因：" + refundDetail.auditRemark, "", view -> {
                        final CancleSingleOrderDialog cancleSingleOrderDialog = new CancleSingleOrderDialog(response.refundId + "");
                        cancleSingleOrderDialog.setOnCancelSuccessListener(() -> loadRefundDetail());
                        cancleSingleOrderDialog.show(getFragmentManager(), "CancleSingleOrderDialog");
                    }, view -> DkToastUtils.showToast("---"));

                    addRefundInfoViews();
                }

                if (refundDetail.refundStatus == 3) { // 退款成功 3
                    String dateStr = "";
                    // The header date uses successTime and falls back to agreeTime, and it stays
                    // empty when both are null. Only null is checked, so a value that is present
                    // must parse as a long.
                    if (refundDetail.successTime != null) {

                        String firstTime = refundDetail.successTime;
                        dateStr = NumberUtils.getTime(Long.parseLong(firstTime));
                    } else if (refundDetail.agreeTime != null) {
                        String firstTime = refundDetail.agreeTime;
                        dateStr = NumberUtils.getTime(Long.parseLong(firstTime));
                    }

                    FrameLayout stateHeader = OrderViewFactory.createOrderStateHeader(context, "退款成功", dateStr, R.mipmap.header_empty);
                    llRoot.addView(stateHeader);
                    // The success view formats the amount with getTwoNumStr2, the same formatter
                    // the amount row in addRefundInfoViews uses.
                    llRoot.addView(RefundViewFactory.createRefundSuccessView(context, NumberUtils.getTwoNumStr2(refundDetail.refundPrice)));
                    addRefundInfoViews();
                }
                if (refundDetail.refundStatus == 4) { // 退款关闭 4
                    String dateStr = "";
                    // A closed refund shows cancelTime as its header date. A null or empty value
                    // leaves the date blank.
                    if (refundDetail.cancelTime != null && !TextUtils.isEmpty(refundDetail.cancelTime)) {
                        String firstTime = refundDetail.cancelTime;
                        dateStr = NumberUtils.getTime(Long.parseLong(firstTime));
                    }
                    FrameLayout stateHeader = OrderViewFactory.createOrderStateHeader(context, "退款关闭", dateStr, R.mipmap.header_empty);
                    llRoot.addView(stateHeader);
                    llRoot.addView(RefundViewFactory.createRefundWarnView(context));
                    addRefundInfoViews();
                }
                if (refundDetail.refundStatus == 5) { // 待商家确认收货5
                    String dateStr = "";
                    if (refundDetail.agreeTime != null) {
                        String firstTime = refundDetail.agreeTime;
                        dateStr = NumberUtils.getTime(Long.parseLong(firstTime));
                    }

                    FrameLayout stateHeader = OrderViewFactory.createOrderStateHeader(context, "待商家确认收货", "", R.mipmap.header_empty);
                    llRoot.addView(stateHeader);
                    // Adds the return logistics view, which also starts a tracking request when
                    // delivery data is present.
                    addLogisticsView();
                    addRefundInfoViews();
                }
            }

            @Override
            public void onDisposable(Disposable disposable) {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFailure(String httpCode, String errorMsg) {

            }
        }));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that returning from another screen, such as
        // WriteRefundLogisActivity, shows the current status.
        loadRefundDetail();
    }

    /**
     * Appends a refund state row built by RefundViewFactory. The branches here pass a cancel
     * action as listener1 and a toast as listener2.
     */
    public void addActionRow(String subtitle, String timeInfo, View.OnClickListener listener1, View.OnClickListener listener2) {
        LinearLayout productsView = RefundViewFactory.createRefundStateView(context, subtitle, timeInfo, listener1, listener2);
        llRoot.addView(productsView);
    }

    public void addSectionTitle(String title) {
        LinearLayout titleView = OrderViewFactory.createOrderTitleView(context, title);
        llRoot.addView(titleView);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Appends the tail shared by every status page: the section title, the goods view and five
     * label/value rows for reason, amount, count, apply time and refund number. It then adds one
     * contact-service button to the footer. Each branch calls it once per load and the footer is
     * cleared at the start of each load, so only one button is present.
     */
    public void addRefundInfoViews() {
        addSectionTitle("退款信息");
        addRefundProductView();
        llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "退款原因", refundDetail.refundReason));
        llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "退款金额", "¥" + NumberUtils.getTwoNumStr2(refundDetail.refundPrice)));
        llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "申请件数", refundDetail.goodsNumber + ""));
        // createTime is a long, unlike the string time fields, so it is formatted directly without
        // parsing.
        llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "申请时间", NumberUtils.getTime(refundDetail.createTime)));
        llRoot.addView(OrderViewFactory.createLeftGreyRightGreyView(context, "退款编号", refundDetail.refundSn));

        ArrayList<OrderFooterBean> footerBeanList = new ArrayList<>();
        OrderFooterBean footerBean = new OrderFooterBean();
        footerBean.isCheck = false;
        footerBean.name = "联系客服";
        footerBean.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contactService();
            }
        };
        footerBeanList.add(footerBean);
        LinearLayout orderFooterLayout = OrderViewFactory.createFooterView(context, footerBeanList);
        footerLayout.addView(orderFooterLayout);

    }

    /**
     * Queries tracking for a courier code and waybill number, then writes the text and time of the
     * first data entry into the views set by addLogisticsView. That write is skipped if the views
     * are not set yet. A null or empty list shows the response message and hides the date. Errors
     * and failures show the message as a toast.
     */
    public void loadLogistics(String logisticsCode, String logisticsNumber) {

        getApiService2().logis(logisticsCode, logisticsNumber).compose(BasePresenter.getTransformer()).subscribe(new WrapperObserver(context, new WrapperObserverCallBack<LogisBean>() {
            @Override
            public void onSuccess(LogisBean logisBean, String s) {
                if (logisBean != null) {
                    List<LogisBean.DataBean> list = logisBean.data;
                    if (list != null && list.size() > 0) {
                        LogisBean.DataBean bean = list.get(0);
                        if (logisContentView != null && logisDateView != null) {
                            logisContentView.setText(bean.context);
                            logisDateView.setText(bean.time);
                            logisDateView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        logisContentView.setText(logisBean.message);
                        logisDateView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String s) {
                DkToastUtils.showToast(s);
            }

            @Override
            public void onFailure(String httpCode, String errorMsg) {
                DkToastUtils.showToast(errorMsg);
            }

            @Override
            public void onDisposable(Disposable disposable) {

            }

        }));
    }


    /**
     * The goods view is built from the whole refund record by RefundViewFactory.
     */
    public void addRefundProductView() {
        LinearLayout productsView = RefundViewFactory.createGoodsView(context, refundDetail);
        llRoot.addView(productsView);
    }

    public void contactService() {
        IntentUtils.startToCustorme();
    }

    /**
     * Shows the return contact from refundName, refundPhone and refundAddress. Concatenating with
     * "" turns a null field into the text "null". Nothing is added when no record is loaded.
     */
    public void addAddressView() {
        if (refundDetail != null) {
            LinearLayout addressView = (LinearLayout) View.inflate(this, R.layout.order_detail_address, null);
            TextView nameTextView = (TextView) addressView.findViewById(R.id.tv_name);
            nameTextView.setText(refundDetail.refundName + "");
            TextView phoneTextView = (TextView) addressView.findViewById(R.id.tv_phone);
            phoneTextView.setText(refundDetail.refundPhone + "");
            TextView addressTextView = (TextView) addressView.findViewById(R.id.tv_address);
            addressTextView.setText(refundDetail.refundAddress + "");
            llRoot.addView(addressView);
        }

    }

    /**
     * deliveryCompany holds JSON text. Its expressCompanyCode, together with deliveryNo, drives
     * both the summary request and the full tracking page. optString gives an empty string when
     * the key is missing. When deliveryCompany is null or is not valid JSON, no logistics view is
     * added and no request is made.
     */
    public void addLogisticsView() {
        if (refundDetail != null) {
            String logisInfo = refundDetail.deliveryCompany;
            LinearLayout actionsView = OrderViewFactory.createLogisView(context);
            if (logisInfo != null) {
                try {
                    JSONObject object = new JSONObject(logisInfo);
                    String logisticsCode = object.optString("expressCompanyCode");
                    // Stored in fields before loadLogistics runs, so that its response has views
                    // to write into.
                    logisContentView = (TextView) actionsView.findViewById(R.id.tv_content);
                    logisDateView = (TextView) actionsView.findViewById(R.id.tv_date);
                    loadLogistics(logisticsCode, refundDetail.deliveryNo);
                    actionsView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the full tracking page with the courier code, the waybill
                            // number and the refund contact details.
                            Intent intent = new Intent(OrderSingleDetailActivity.this, NewWuLiuInfoActivity.class);
                            intent.putExtra("expressCode", logisticsCode);
                            intent.putExtra("goodsStr", refundDetail.deliveryNo);
                            intent.putExtra("name", refundDetail.refundName);
                            intent.putExtra("phone", refundDetail.refundPhone);
                            intent.putExtra("address", refundDetail.refundAddress);
                            startActivity(intent);
                        }
                    });
                    llRoot.addView(actionsView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}

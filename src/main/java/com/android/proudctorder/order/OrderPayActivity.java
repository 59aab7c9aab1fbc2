/*
 * Runs the checkout screen for one order. It reads the order id from the launching intent and
 * fetches the order detail to show the amount due. The user then picks a WeChat row, an Alipay row
 * or an extra row, and taps buy. With the extra row chosen, buy opens the order detail screen.
 * Otherwise it asks the server for payment parameters and hands them to WxShareAndLoginUtils for
 * WeChat or Alipay. A successful payment posts OrderCancleSuccessBus, opens MyOrderActivity with
 * the DaiFaHuo state and closes this screen. Back presses from the title bar or the system show
 * OffPayDialog instead of closing at once.
 */
package com.android.proudctorder.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.bean.OrderDetailBean;
import com.android.common.bean.OrderPayBean;
import com.android.common.bean.OrdersState;
import com.android.common.bean.bus.OrderCancleSuccessBus;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.WxShareAndLoginUtils;
import com.android.common.widget.SwitchView;
import com.android.common.widget.titlebar.BackClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.dialog.OffPayDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class OrderPayActivity extends BaseActivity {

    /**
     * The three SwitchView fields act as one choice: each row's click handler turns its own switch
     * on and the other two off.
     */
    SwitchView wxSwitch;

    LinearLayout aliPayLayout;

    TextView buyText;

    TextView timeText;

    TextView buyMethodText;

    SwitchView aliSwitch;

    TextView needPayText;

    SwitchView extraSwitch;

    String payType;
    /**
     * Created at the end of initData and used only inside the pay() callbacks.
     */
    private WxShareAndLoginUtils shareUtils;

    /**
     * The id travels as the "orderId" extra, which initData reads back into the orderId field.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_order_pay;
    }

    /**
     * Starts empty, but initData overwrites it with the intent extra, which is null when the
     * launcher did not set "orderId".
     */
    String orderId = "";


    /**
     * Sends the id as "tradeId" and only touches the screen on success, by updating the amount
     * label; the other callbacks do nothing, so a failed load leaves the label as the layout set
     * it.
     */
    private void loadOrderDetail() {

        HashMap<String, String> params = new HashMap<>();
        params.put("tradeId", orderId);
        getApiService2()
                .orderDetail(params)
                .compose(BasePresenter.<OrderDetailBean>getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack<OrderDetailBean>() {
                    @Override
                    public void onDisposable(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onSuccess(OrderDetailBean bean, String tag) {


                        showPayAmount(bean, tag);
                    }

                    @Override
                    public void onError(String s) {

                    }


                    @Override
                    public void onFailure(String code, String msg) {

                    }

                }));
    }

    /**
     * The amount is formatted by NumberUtils.getTwoNumStr2 and prefixed with the ¥ sign.
     */
    private void showPayAmount(OrderDetailBean bean, String tag) {

        needPayText.setText("订单需付 ¥" + NumberUtils.getTwoNumStr2(bean.payAmount));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {

        // The title bar's back arrow routes through onBackPressed, so it shows the same leave
        // dialog as the system back key.
        TitleBarBuilder.with(this).setTitle("收银台").setOnBackClickListener(new BackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        }).build();

        wxSwitch = findViewById(R.id.sv_wx);
        aliPayLayout = findViewById(R.id.ll_ali_pay);
        buyText = findViewById(R.id.tv_buy);
        timeText = findViewById(R.id.tv_time);
        buyMethodText = findViewById(R.id.tv_buy_method);
        aliSwitch = findViewById(R.id.sv_ali);
        needPayText = findViewById(R.id.tv_need_pay);
        extraSwitch = findViewById(R.id.sv_extra);
        payType = "alipay";
        orderId = getIntent().getStringExtra("orderId");

        // WeChat starts selected, so tapping buy without touching a row takes the WeChat branch,
        // because pay() decides from wxSwitch.
        wxSwitch.setState(true);
        aliSwitch.setState(false);
        findViewById(R.id.ll_wx_pay).setOnClickListener(v -> {
            wxSwitch.setState(true);
            aliSwitch.setState(false);
            extraSwitch.setState(false);
            buyMethodText.setText("微信支付");
            payType = "wxpay";
        });

        findViewById(R.id.ll_ali_pay).setOnClickListener(v -> {
            wxSwitch.setState(false);
            aliSwitch.setState(true);
            extraSwitch.setState(false);
            buyMethodText.setText("支付宝支付");
            payType = "alipay";

        });

        // Choosing this row changes neither payType nor the request; it only switches the buy
        // button into a jump to the order detail screen.
        findViewById(R.id.ll_extra).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxSwitch.setState(false);
                aliSwitch.setState(false);
                extraSwitch.setState(true);
                buyMethodText.setText("确定");
            }
        });

        findViewById(R.id.ll_buy).setOnClickListener(v -> {


            // With the extra row selected, no payment request is made: the order detail screen
            // opens with the same id and this screen finishes.
            if (extraSwitch.getState()) {
                OrderDetailActivity.start(context, orderId + "");
                finish();
                return;
            }
            pay();

        });
        loadOrderDetail();

        //初始化登录的操作类
        shareUtils = new WxShareAndLoginUtils();
    }


    /**
     * The server's payType is "1" when the WeChat switch is checked and "2" otherwise; for
     * example, after tapping the Alipay row wxSwitch is off, so "2" is sent.
     */
    public void pay() {

        HashMap<String, String> params = new HashMap<>();
        // Concatenating with "" turns a null id into the text "null" rather than omitting the
        // value.
        params.put("tradeId", orderId + "");
        params.put("payType", (wxSwitch.getCheckState() ? "1" : "2"));
        getApiService2()
                .tradePay(params)
                .compose(BasePresenter.<OrderPayBean>getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack<OrderPayBean>() {

                    // Not part of the callback interface; onSuccess forwards here, and the branch
                    // re-reads wxSwitch when the response arrives.
                    public void onPayResult(OrderPayBean bean, String tag) {
                        if (wxSwitch.getCheckState()) {
                            //支持微信支付
                            if (bean != null) {
                                // In the WeChat branch, a null bean skips the SDK call silently; a
                                // resultCode of 0 is handled as success.
                                shareUtils.toWXPay(OrderPayActivity.this, bean.appId, bean.partnerId, bean.prepayId, bean.sign, bean.nonceStr, bean.timeStamp, new WxShareAndLoginUtils.OnWeChartCallBackListener() {

                                    @Override
                                    public void onResponce(int resultCode, String errorStr, String message) {
                                        if (resultCode == 0) {
                                            //支付成功
                                            EventBus.getDefault().post(new OrderCancleSuccessBus());
                                            DkToastUtils.showToast("支付成功");
                                            // Opens the order list through its ARouter path,
                                            // filtered to DaiFaHuo, and then finishes this
                                            // activity.
                                            ARouter.getInstance().build("/proudctorder/MyOrderActivity").withString("orderState",
                                                    OrdersState.DaiFaHuo.toString()).navigation();
                                            finish();

                                        } else {

                                            // A non-zero result only shows the SDK's message, so
                                            // the screen stays open and buy can be tapped again.
                                            DkToastUtils.showToast(message);
                                        }
                                    }
                                });
                            }
                        } else {

                            // The Alipay branch passes the server's body string to doPay; code
                            // 9000 is handled as success and any other code shows msg.
                            shareUtils.doPay(OrderPayActivity.this, bean.body, new WxShareAndLoginUtils.OnPaymentListener() {

                                @Override
                                public void onPaymentonResult(int code, String msg) {

                                    if (code == 9000) {
                                        EventBus.getDefault().post(new OrderCancleSuccessBus());
                                        DkToastUtils.showToast("支付成功");
                                        ARouter.getInstance().build("/proudctorder/MyOrderActivity").withString("orderState", OrdersState.DaiFaHuo.toString()).navigation();
                                        finish();

                                    } else {

                                        DkToastUtils.showToast(msg);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onDisposable(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onSuccess(OrderPayBean Object, String tag) {
                        onPayResult(Object, tag);

                    }

                    @Override
                    public void onError(String s) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                }));
    }

    /**
     * super is not called, so back never closes the screen directly; only the dialog's callback
     * calls finish().
     */
    @Override
    public void onBackPressed() {

        //弹出未支付
        OffPayDialog dialog = new OffPayDialog();
        dialog.setCallback(() -> finish());
        dialog.show(getFragmentManager(), "offPayDialog");

    }
}

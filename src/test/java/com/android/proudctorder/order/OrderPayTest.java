/*
 * Drives the pay screen for the unpaid order 1001, from the 去付款 button of the unpaid tab, against
 * the stub server. The WeChat case has no client installed, so the test marks the order paid
 * itself and plays the WeChat answer into the app's WXPayEntryActivity. The Alipay case first gets
 * a cancel, then a back press that asks before leaving, then a seeded result that ends in 支付成功.
 */
package com.android.proudctorder.order;

import android.os.Bundle;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.android.common.bean.OrdersState;
import com.android.proudctorder.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.OrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderPayTest extends OrderTestBase {

    /** ORDER-4: 去付款 with WeChat Pay; WeChat (played by the test) answers paid; the order then waits for shipment. */
    @Test
    public void payWithWeChat() throws Exception {
        login();
        tap(page(myOrders(OrdersState.DaiFuKuan).getWindow().getDecorView()), "去付款");
        OrderPayActivity pay = next();
        screen(pay, "订单需付 ¥170.00");
        // With no WeChat client installed, the tap only toasts, so the server's order keeps status
        // 0.
        tap(pay.findViewById(R.id.ll_buy));
        toast("未安装微信客户端");
        assertEquals(0, order(1001).get("status").getAsInt());

        // The server row is marked paid before the answer arrives, so the order list opened after
        // success shows 待发货.
        OrderApi.paid(server, "1001");
        // The answer is built as the WeChat client would send it: the PayResp fields, plus the
        // token key, addressed to the app's own WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.bundle = answer;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Starts the entry activity the send asked for; it toasts 支付成功 and finishes the pay
        // screen, which then opens the order list.
        next();
        toast("支付成功");
        assertTrue(pay.isFinishing());
        MyOrderActivity orders = next();
        assertTrue(shows(page(orders.getWindow().getDecorView()), "202405010930001001").contains("待发货"));
    }

    /** Alipay answers unpaid (the order stays unpaid) unless told paid; leaving asks first. */
    @Test
    public void alipayAndLeaving() throws Exception {
        login();
        tap(page(myOrders(OrdersState.DaiFuKuan).getWindow().getDecorView()), "去付款");
        OrderPayActivity pay = next();
        tap(pay, "支付宝支付");
        tap(pay.findViewById(R.id.ll_buy));
        toast("用户取消");
        assertEquals(0, order(1001).get("status").getAsInt());

        // Leaving asks first: the offPayDialog shows, and 继续支付 keeps the pay screen open.
        pay.onBackPressed();
        View leave = dialog(pay, "offPayDialog");
        tap(leave, "继续支付");
        assertFalse(pay.isFinishing());
        // Seeds the next PayTask result, so the following tap ends in 支付成功 instead of the cancel
        // the first tap got.
        PayTask.setNextResultForTest("9000");
        tap(pay.findViewById(R.id.ll_buy));
        toast("支付成功");
        OrderApi.paid(server, "1001");
        assertEquals(3, order(1001).get("payType").getAsInt());
        assertTrue(pay.isFinishing());
    }
}

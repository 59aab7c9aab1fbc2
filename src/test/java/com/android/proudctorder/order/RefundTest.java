/*
 * Applies for, follows, withdraws and ships back refunds through the order detail screens against
 * the stub server. An unshipped item goes straight to RefundActivity, and a received one goes
 * through ChooseServiceTypeActivity first. The progress screen opens from an item's 退款中 label. Its
 * 撤销申请 and 填写物流 change the server's refunds rows, which the tests then read. The helpers pick a
 * reason through its dialog, find the progress screen, and return the newest refund once the
 * server holds three rows.
 */
package com.android.proudctorder.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.common.bean.OrdersState;
import com.android.proudctorder.R;
import com.android.proudctorder.order.daishouhuo.ChooseServiceTypeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundTest extends OrderTestBase {

    /** ORDER-9: 退款 on an unshipped item, with a reason and a photo; the order detail then shows it refunding. */
    @Test
    public void applyRefundWithPhoto() throws Exception {
        login();
        OrderDetailActivity d = detail(OrdersState.DaiFaHuo, "202405021015001002");
        tap(d, "退款");
        RefundActivity r = next();
        // The item's count limits the refund: the screen offers at most 2 pieces, the goodsNumber
        // asserted below.
        assertTrue(screen(r, "BV铜芯电线").contains("商品件数（最多可退2件）"));
        reason(r, "我不想买了");

        // Tapping the first image slot starts a picker for a result. The test answers it with a 40
        // x 40 PNG written to the cache dir, then waits until the list holds two items.
        tap(list(r.getWindow().getDecorView(), R.id.rv_up_image).getChildAt(0).findViewById(R.id.iv_inner));
        Intent pick = shadowOf(r).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.png");
        Files.write(photo.toPath(), StubServer.png(40, 40, 0xD01027));
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> list(r.getWindow().getDecorView(), R.id.rv_up_image).getAdapter().getItemCount() == 2);

        tap(r, "提交申请");
        tap(dialog(r, "refundSuccessDialog"), "我知道了");
        assertTrue(r.isFinishing());
        JsonObject refund = lastRefund();
        assertEquals(10021, refund.get("orderId").getAsInt());
        assertEquals("我不想买了", refund.get("refundReason").getAsString());
        assertEquals(2, refund.get("goodsNumber").getAsInt());
        // The photo is uploaded before the submit, and the refund row keeps its upload path.
        assertTrue(refund.get("refundImage").getAsString().contains("upload/image/"));
        // Splitting the detail's texts on the 退款中 line gives 3 parts only when the label shows
        // exactly twice.
        waitFor(() -> texts(layout(d.getWindow().getDecorView())).split("\n退款中\n").length == 3);
    }

    /** ORDER-10: 退款 on a received item asks the service type; 退货退款 needs the goods' state. */
    @Test
    public void returnAndRefundReceivedGoods() throws Exception {
        login();
        tap(detail(OrdersState.DaiShouHuo, "202405031400001003"), "退款");
        ChooseServiceTypeActivity c = next();
        screen(c, "YJV电力电缆");
        tap(c, "退货退款（已收到货，需要退还收到的货物）");
        RefundActivity r = next();
        // Submitting before the goods' state is chosen only toasts and stays on the screen.
        tap(r, "提交申请");
        toast("请选择货物状态");
        tap(r.findViewById(R.id.tv_refund_state));
        View state = dialog(r, "goodsStateDialog");
        // Picks the dialog's second option, which the refund saves as goodsStatus 2.
        tap(state.findViewById(R.id.iv_selected_two));
        tap(state, "确定");
        reason(r, "其他原因");
        // The plus button raises the count, and the refund price shown rises to ¥536.00, the
        // refundPrice saved.
        tap(r.findViewById(R.id.fl_plus));
        screen(r, "¥536.00");
        tap(r, "提交申请");
        tap(dialog(r, "refundSuccessDialog"), "我知道了");
        JsonObject refund = lastRefund();
        assertEquals(2, refund.get("refundType").getAsInt());
        assertEquals(2, refund.get("goodsStatus").getAsInt());
        assertEquals(536.0, refund.get("refundPrice").getAsDouble(), 0.001);
    }

    /** ORDER-11: an item's 退款中 label opens its refund progress. */
    @Test
    public void refundProgress() throws Exception {
        login();
        OrderSingleDetailActivity s = refundOf(OrdersState.DaiFaHuo, "202405021015001002");
        String text = screen(s, "等待商家处理");
        assertTrue(text.contains("我不想买了") && text.contains("¥160.00") && text.contains("TK202405031000001"));
        assertEquals(1, ((ViewGroup) s.findViewById(R.id.ll_footer)).getChildCount());
    }

    /** ORDER-12: 撤销申请 withdraws that refund, not the other one of the same order; the progress then shows it closed. */
    @Test
    public void withdrawRefund() throws Exception {
        login();
        // A second refund on the same order, copied from refund 1 as refundId 3. The withdraw must
        // change only the refund shown, so refund 3 keeps status 1.
        JsonObject other = server.find("refunds", "refundId", "1").deepCopy();
        other.addProperty("refundId", 3);
        other.addProperty("orderId", 10021);
        server.rows("refunds").add(other);
        OrderSingleDetailActivity s = refundOf(OrdersState.DaiFaHuo, "202405021015001002");
        tap(s, "撤销申请");
        tap(dialog(s, "CancleSingleOrderDialog"), "撤销申请");
        toast("已撤销退款申请");
        assertEquals(4, server.find("refunds", "refundId", "1").get("refundStatus").getAsInt());
        screen(s, "退款关闭");
        assertEquals(1, server.find("refunds", "refundId", "3").get("refundStatus").getAsInt());

        // An approved refund can be withdrawn too; no toast is checked here, so the test waits on
        // the server row.
        OrderSingleDetailActivity approved = refundOf(OrdersState.YiWanCheng, "202404101000001006");
        tap(approved, "撤销申请");
        tap(dialog(approved, "CancleSingleOrderDialog"), "撤销申请");
        waitFor(() -> server.find("refunds", "refundId", "2").get("refundStatus").getAsInt() == 4);
    }

    /** ORDER-13: an approved refund: 填写物流 with a courier from the picker and the tracking number. */
    @Test
    public void returnLogistics() throws Exception {
        login();
        OrderSingleDetailActivity s = refundOf(OrdersState.YiWanCheng, "202404101000001006");
        assertTrue(screen(s, "请退货并填写物流信息").contains("云商五金售后部"));
        tap(s, "填写物流");
        WriteRefundLogisActivity w = next();
        screen(w, "BV铜芯电线");
        tap(w, "提交");
        // Submitting without a courier only toasts.
        toast("请选择物流公司");
        tap(w.findViewById(R.id.ll_company));
        LogisCompanySelectActivity picker = next();
        tap(picker, "中通快递");
        // The picker closes on a choice and hands the courier's name back to the logistics form.
        assertTrue(picker.isFinishing());
        screen(w, "中通快递");
        ((EditText) w.findViewById(R.id.et_delivery_no)).setText("ZT5550001");
        tap(w, "提交");
        toast("提交成功");
        JsonObject refund = server.find("refunds", "refundId", "2");
        assertEquals(5, refund.get("refundStatus").getAsInt());
        assertEquals("ZT5550001", refund.get("deliveryNo").getAsString());
        // The saved company holds a code for the chosen courier, not only its shown name.
        assertTrue(refund.get("deliveryCompany").getAsString().contains("ZTO"));
    }

    /** The refund progress of the order's refunding item, from its 退款中 label in the order detail. */
    private static OrderSingleDetailActivity refundOf(OrdersState tab, String tradeSn) throws Exception {
        // Opens the detail from the tab's list and taps the item's 退款中 label, which starts the
        // progress screen.
        tap(detail(tab, tradeSn), "退款中");
        return next();
    }

    /**
     * Opens the reason dialog, picks the reason and confirms, then waits until the form shows it.
     */
    private static void reason(RefundActivity r, String reason) throws Exception {
        tap(r.findViewById(R.id.tv_refund_reason));
        View reasons = dialog(r, "refundReasonDialog");
        tap(reasons, reason);
        tap(reasons, "确定");
        screen(r, reason);
    }

    private static JsonObject lastRefund() throws Exception {
        // Returns the third refunds row once the submit has added it; the wait covers the server's
        // late answer.
        waitFor(() -> server.rows("refunds").size() == 3);
        return server.rows("refunds").get(2).getAsJsonObject();
    }
}

package com.android.proudctorder.order;

import android.view.View;

import com.android.common.bean.OrdersState;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderActionsTest extends OrderTestBase {

    /** ORDER-5: 取消订单 on an unpaid order: a reason is required; the order leaves the 待付款 tab. */
    @Test
    public void cancelUnpaidOrder() throws Exception {
        login();
        MyOrderActivity a = myOrders(OrdersState.DaiFuKuan);
        View page = page(a.getWindow().getDecorView());
        tap(page, "取消订单");
        View d = dialog(a, "cancleOrderDialog");
        tap(d, "确定");
        // Without a reason the cancel is refused and the server row is unchanged.
        toast("请选择取消原因");
        tap(d, "我不想买了");
        tap(d, "确定");
        // The server stores a cancelled order with status -1.
        waitFor(() -> order(1001).get("status").getAsInt() == -1);
        assertEquals("我不想买了", order(1001).get("cancelReason").getAsString());
        shows(page, "暂无订单");
    }

    /** ORDER-6: 确认收货 on a shipped order completes it; it leaves the 待收货 tab. */
    @Test
    public void confirmReceipt() throws Exception {
        login();
        MyOrderActivity a = myOrders(OrdersState.DaiShouHuo);
        View page = page(a.getWindow().getDecorView());
        tap(page, "确认收货");
        tap(dialog(a, "tipDialog"), "确认收货");
        waitFor(() -> order(1003).get("status").getAsInt() == 4);
        waitFor(() -> !texts(layout(page)).contains("202405031400001003"));
    }

    /** Receipt cannot be confirmed while an item's refund is under way. */
    @Test
    public void noReceiptWhileRefunding() throws Exception {
        // Set before login, so the first list load already carries the refund state.
        JsonObject item = order(1003).getAsJsonArray("itemList").get(0).getAsJsonObject();
        item.addProperty("refundStatus", 1);
        login();
        MyOrderActivity a = myOrders(OrdersState.DaiShouHuo);
        tap(page(a.getWindow().getDecorView()), "确认收货");
        toast("订单中有退款中的商品，请耐心等待");
        // The confirm dialog never opens, and the order keeps status 2.
        assertNull(a.getFragmentManager().findFragmentByTag("tipDialog"));
        assertEquals(2, order(1003).get("status").getAsInt());
    }

    /** ORDER-7: 删除订单 on a completed order moves it to the recycle bin; the list no longer shows it. */
    @Test
    public void deleteCompletedOrder() throws Exception {
        login();
        MyOrderActivity a = myOrders(OrdersState.YiWanCheng);
        View page = page(a.getWindow().getDecorView());
        // The tab lists order 1004 before order 1006.
        assertTrue(shows(page, "订单号：202404201100001004").indexOf("202404201100001004") < texts(page).indexOf("202404101000001006"));
        tap(page, "删除订单");
        tap(dialog(a, "deleteOrderDialog"), "删除");
        // Deleting marks the row recycled on the server; the row stays.
        waitFor(() -> order(1004).has("recycled"));
        waitFor(() -> !texts(layout(page)).contains("202404201100001004"));
        assertFalse(texts(page).contains("202404201100001004"));
    }
}

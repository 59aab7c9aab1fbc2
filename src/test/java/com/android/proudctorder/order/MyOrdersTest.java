/*
 * Checks the orders list: rows change with the status tab, stay in step with server changes after
 * a pull-to-refresh, and can be searched from the toolbar icon. Order rows are edited on the
 * server during a test to show the list follows them.
 */
package com.android.proudctorder.order;

import android.view.View;
import android.widget.EditText;

import com.android.common.bean.OrdersState;
import com.android.proudctorder.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyOrdersTest extends OrderTestBase {

    /** ORDER-1: my orders by status tab, from the Mine tab's order entries. */
    @Test
    public void ordersByStatusTab() throws Exception {
        login();
        MyOrderActivity a = myOrders(OrdersState.DaiShouHuo);
        String shipped = shows(page(a.getWindow().getDecorView()), "订单号：202405031400001003");
        assertTrue(shipped.contains("查看物流") && shipped.contains("确认收货") && shipped.contains("26800.00"));
        assertFalse(shipped.contains("202405010930001001"));
        // Marking order 1003 complete on the server and pulling to refresh empties the
        // awaiting-receipt tab.
        order(1003).addProperty("status", 4);
        pull(page(a.getWindow().getDecorView()).findViewById(R.id.swipeRefreash));
        shows(page(a.getWindow().getDecorView()), "暂无订单");

        // The "全部" tab lists orders in every state, unpaid and cancelled ones included.
        tap(a, "全部");
        String all = shows(page(a.getWindow().getDecorView()), "订单号：202405010930001001");
        assertTrue(all.contains("待付款") && all.contains("去付款") && all.contains("已取消") && all.contains("共2件商品"));
    }

    /** ORDER-2: searching orders from the orders screen's search icon; an empty box hides the list. */
    @Test
    public void searchOrders() throws Exception {
        login();
        tap(myOrders(OrdersState.QuanBu).findViewById(R.id.fl_toobar_right));
        OrderSearchActivity s = next();
        EditText box = s.findViewById(R.id.et_search);
        // Typing alone starts the search, with no keyboard action, and the results must omit the
        // unmatched order.
        box.setText("YJV");
        String found = screen(s, "订单号：202405031400001003");
        assertFalse(found.contains("202405010930001001"));

        box.setText("");
        // Clearing the box makes the results list INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, s.findViewById(R.id.recycler).getVisibility());
        tap(s, "取消");
        assertTrue(s.isFinishing());
    }
}

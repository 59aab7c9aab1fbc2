package com.android.proudctorder.produce;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.ProduceOrderListBean;
import com.android.common.utils.DkSPUtils;
import com.android.proudctorder.BillTestBase;
import com.android.proudctorder.R;
import com.android.proudctorder.order.OrderSearchActivity;
import com.android.proudctorder.produce.frg.RefundListFragment;
import com.android.user.activity.CustomerInfoActivity;
import com.android.user.activity.HTConstractFhDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PROD-1..7: sales orders by stage, search, detail, deliveries, returns, refund tickets, customer service. */
public class ProduceTest extends BillTestBase {

    /** PROD-1: the Mine tab's 销售订单 route; 排期生产 lists the orders in production, 退货 the returns. */
    @Test
    public void salesOrdersByStageWithReturns() throws Exception {
        login();
        MyProduceFragment tabs = tabs(open(ARouter.getInstance().build("/proudctorder/ProduceOrderActivity")));
        tap(tabs.tabLayout, "排期生产");
        assertEquals(2, tabs.viewPager.getCurrentItem());
        String production = screenWhen(tabs.fragments.get(2).rootView, "XS202405060003");
        assertTrue(production, production.contains("订单号：XS202405080002") && production.contains("排期生产") && production.contains("质检入库")
                && production.contains("共4种类型商品") && production.contains("... ...") && production.contains("合计:¥33290.00")
                && !production.contains("4.0种") && !production.contains("XS202405010004"));

        tap(tabs.tabLayout, "退货");
        String returns = screenWhen(tabs.fragments.get(5).rootView, "订单号：TH202405200001");
        assertTrue(returns, returns.contains("退货") && returns.contains("铜球阀 DN20") && returns.contains("合计:¥225.00"));
    }

    /** PROD-1 (S13): after paging to page 2, coming back from a detail reloads the list and shows each order once. */
    @Test
    public void comingBackAfterPagingShowsEachOrderOnce() throws Exception {
        login();
        for (int i = 0; i < 10; i++) {
            JsonObject copy = StubServer.copy(server.find("prodOrders", "id", "3006"));
            copy.addProperty("id", 3100 + i);
            copy.addProperty("createTime", 1700000000000L - i);
            server.rows("prodOrders").add(copy);
        }
        ARouter.getInstance().build("/proudctorder/ProduceOrderActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ProduceOrderActivity> screen = Robolectric.buildActivity(ProduceOrderActivity.class, intent).setup();
        MyProduceListFragment all = (MyProduceListFragment) tabs(screen.get()).fragments.get(0);
        List<ProduceOrderListBean.ListBean> rows = all.getDataList();
        waitFor(() -> rows.size() == 10);
        settle(); // the list loads page 1 twice (made, resumed): a late one would land as page 2
        scrollToEnd(all.getRecyclerView());
        waitFor(() -> rows.size() == 16);
        settle(); // the list may ask for a page past the last: its (empty) answer must not land after the reload

        tap(all.rootView, "查看详情");
        next();
        server.find("prodOrders", "id", "3001").addProperty("status", 3);
        screen.pause().stop().restart().start().resume();
        waitFor(() -> rows.get(0).status == 3);
        scrollToEnd(all.getRecyclerView());
        waitFor(() -> rows.size() >= 16);
        Set<Integer> ids = new HashSet<>();
        for (ProduceOrderListBean.ListBean row : rows) ids.add(row.id);
        assertEquals(16, rows.size());
        assertEquals(16, ids.size());
    }

    /** PROD-2: the search icon opens the order search for sales orders; one keyword finds one order, another none. */
    @Test
    public void searchSalesOrders() throws Exception {
        login();
        MyProduceFragment tabs = tabs(open(ARouter.getInstance().build("/proudctorder/ProduceOrderActivity")));
        tabs.rootView.findViewById(R.id.fl_toobar_right).performClick();
        OrderSearchActivity search = next();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("西湖");
        String found = screenWhen(search, "订单号：XS202405080002");
        assertFalse(found, found.contains("XS202405100001"));
        box.setText("不存在的项目");
        screenWhen(search, "暂无订单");
    }

    /** PROD-3: 查看详情 → state, timeline with planned and actual days, receiver, lines and total, info rows; the guide shows once. */
    @Test
    public void salesOrderDetailWithTimelineAndGuide() throws Exception {
        login();
        ProduceOrderDetailActivity detail = detailOf("XS202405010004");
        String screen = screenWhen(detail, "销售员");
        assertTrue(screen, screen.contains("仓库发货") && screen.contains("订单确认") && screen.contains("已收货")
                && screen.contains("提前：实际用时5天,2024.05.0") && screen.contains("预计：7天,")
                && screen.contains("李工") && screen.contains("上海市浦东新区临港大道1号工地")
                && screen.contains("PPR-25") && screen.contains("12.80/米") && screen.contains("3840.00")
                && screen.contains("共2种类型商品 合计：") && screen.contains("¥4740.00")
                && screen.contains("XS202405010004") && screen.contains("星河") && screen.contains("HT-2024-004"));
        assertTrue(detail.guideImage.isShown());
        detail.guideImage.performClick();
        assertFalse(detail.guideImage.isShown());
        assertTrue(DkSPUtils.getBoolean(detail, "guide_order_detail", false));
        ProduceOrderDetailActivity again = Robolectric.buildActivity(ProduceOrderDetailActivity.class, detail.getIntent()).setup().get();
        screenWhen(again, "销售员");
        assertFalse(again.guideImage.isShown());
    }

    /** PROD-4: 发货单 of a sales order → its deliveries (user module's screen). */
    @Test
    public void salesOrderDeliveries() throws Exception {
        login();
        ProduceOrderDetailActivity detail = detailOf("XS202405010004");
        screenWhen(detail, "销售员");
        tap(detail.getWindow().getDecorView(), "发货单");
        HTConstractFhDetailActivity deliveries = next();
        assertEquals("3004", deliveries.getIntent().getStringExtra("id"));
        screenWhen(deliveries, "FH2024051501");
    }

    /** PROD-5: 退货单 → the order's returns → 查看详情 → the return's detail. */
    @Test
    public void salesOrderReturnsAndReturnDetail() throws Exception {
        login();
        ProduceOrderDetailActivity detail = detailOf("XS202405010004");
        screenWhen(detail, "销售员");
        tap(detail.getWindow().getDecorView(), "退货单");
        HTConstractThDetailActivity returns = next();
        String list = screenWhen(returns, "退款单号：TH202405200001");
        assertTrue(list, list.contains("铜球阀 DN20") && list.contains("45.00/个") && list.contains("x5.0")
                && list.contains("共1种类型商品 合计：") && list.contains("225.00"));
        tap(returns.getWindow().getDecorView(), "查看详情");
        ProduceRefundDetailActivity refund = next();
        String screen = screenWhen(refund, "TH202405200001");
        assertTrue(screen, screen.contains("排期生产") && screen.contains("上海星河建设有限公司") && screen.contains("临港科技园")
                && screen.contains("销售数量") && screen.contains("2024-05-20") && screen.contains("¥225.00"));

        // Pulled again once the return has no lines left: its card shows none of the old ones.
        JsonObject row = server.find("prodRefunds", "id", "6001");
        row.add("orderList", new JsonArray());
        row.addProperty("refundSn", "TH202405200009");
        ((RefundListFragment) returns.getSupportFragmentManager().findFragmentByTag("RefundListFragment")).refresh();
        String emptied = screenWhen(returns, "退款单号：TH202405200009");
        assertFalse(emptied, emptied.contains("铜球阀 DN20"));
    }

    /** S16: an account that sees neither quantities nor prices (limitedType 4) gets no quantity column on a return either. */
    @Test
    public void returnDetailHidesQuantitiesFromLimitedType4() throws Exception {
        server.find("users", "userId", "1").addProperty("limitedType", 4);
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProduceRefundDetailActivity.class).putExtra("id", "6001");
        ProduceRefundDetailActivity refund = Robolectric.buildActivity(ProduceRefundDetailActivity.class, intent).setup().get();
        String screen = screenWhen(refund, "共1种类型商品");
        assertTrue(screen, screen.contains("材料编号") && screen.contains("物料描述") && !screen.contains("销售数量")
                && !screen.contains("单价") && !screen.contains("225.00"));
    }

    /** PROD-6: 退票 → the order's refund tickets → a ticket → its detail with lines and total; an order without tickets says so. */
    @Test
    public void refundTicketsAndTicketDetail() throws Exception {
        login();
        ProduceOrderDetailActivity detail = detailOf("XS202405010004");
        screenWhen(detail, "销售员");
        tap(detail.getWindow().getDecorView(), "退票");
        ProduceDetailTPiaoActivity tickets = next();
        String list = screenWhen(tickets, "HC202405220001");
        assertTrue(list, list.contains("上海星河建设有限公司") && list.contains("2024-05-22") && list.contains("225.00"));
        tap(tickets.getWindow().getDecorView(), "HC202405220001");
        ProduceTPDetailActivity ticket = next();
        assertEquals("5004", ticket.getIntent().getStringExtra("mId"));
        String screen = screenWhen(ticket, "合计：");
        assertTrue(screen, screen.contains("HC202405220001") && screen.contains("QF-20") && screen.contains("铜球阀 DN20")
                && screen.contains("45.00/个") && screen.contains("5.0") && screen.contains("¥225.00"));

        Intent none = new Intent(RuntimeEnvironment.getApplication(), ProduceDetailTPiaoActivity.class).putExtra("id", "3001");
        screenWhen(Robolectric.buildActivity(ProduceDetailTPiaoActivity.class, none).setup().get(), "暂无退票信息~");
    }

    /** PROD-7: 联系客服 on a sales order and on a return opens the customer-service centre. */
    @Test
    public void contactCustomerService() throws Exception {
        login();
        ProduceOrderDetailActivity detail = detailOf("XS202405010004");
        screenWhen(detail, "联系客服");
        tap(detail.getWindow().getDecorView(), "联系客服");
        assertTrue(next() instanceof CustomerInfoActivity);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProduceRefundDetailActivity.class).putExtra("id", "6001");
        ProduceRefundDetailActivity refund = Robolectric.buildActivity(ProduceRefundDetailActivity.class, intent).setup().get();
        screenWhen(refund, "联系客服");
        tap(refund.getWindow().getDecorView(), "联系客服");
        assertTrue(next() instanceof CustomerInfoActivity);
    }

    private static MyProduceFragment tabs(ProduceOrderActivity a) {
        return (MyProduceFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** From the sales-order list's 全部 tab, 查看详情 of the order with this number. */
    private static ProduceOrderDetailActivity detailOf(String prodSn) throws Exception {
        MyProduceListFragment all = (MyProduceListFragment) tabs(open(ARouter.getInstance().build("/proudctorder/ProduceOrderActivity"))).fragments.get(0);
        screenWhen(all.rootView, prodSn);
        int row = 0;
        while (!prodSn.equals(all.getDataList().get(row).prodSn)) row++;
        all.getRecyclerView().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_right).performClick();
        return next();
    }
}

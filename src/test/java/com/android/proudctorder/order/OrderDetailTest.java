package com.android.proudctorder.order;

import android.content.Intent;
import android.view.ViewGroup;

import com.android.common.bean.OrdersState;
import com.android.proudctorder.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderDetailTest extends OrderTestBase {

    /** ORDER-3: a shipped order's detail from its card: state, latest trace, receiver, goods, amounts, one button row. */
    @Test
    public void shippedOrderDetail() throws Exception {
        login();
        OrderDetailActivity d = detail(OrdersState.DaiShouHuo, "202405031400001003");
        String s = screen(d, "[上海市] 快件已到达浦东新区营业点，正在派送");
        assertTrue(s.contains("待收货") && s.contains("张业主") && s.contains("上海市 上海市 浦东新区 世纪大道100号"));
        assertTrue(s.contains("YJV电力电缆") && s.contains("x100") && s.contains("实付款") && s.contains("¥26800.00"));
        assertTrue(s.contains("订单编号：202405031400001003") && s.contains("确认收货") && s.contains("联系客服"));
        assertEquals(1, ((ViewGroup) d.findViewById(R.id.ll_footer)).getChildCount());
    }

    /** The header and buttons follow the order's state: unpaid, cancelled. */
    @Test
    public void detailByState() throws Exception {
        login();
        String unpaid = screen(open("1001"), "去支付");
        assertTrue(unpaid.contains("待付款") && unpaid.contains("取消订单"));
        String cancelled = screen(open("1005"), "删除订单");
        assertTrue(cancelled.contains("已取消") && cancelled.contains("PPR冷热水管"));
    }

    /** ORDER-8: 查看物流 on a shipped order: the receiver from the order and the parcel's traces. */
    @Test
    public void trackShipment() throws Exception {
        login();
        tap(page(myOrders(OrdersState.DaiShouHuo).getWindow().getDecorView()), "查看物流");
        NewWuLiuInfoActivity w = next();
        screen(w, "[无锡市] 顺丰速运已收取快件");
        String s = screen(w, "张业主"); // the address comes from a second call, the order's detail
        assertTrue(s.contains("张业主") && s.contains("[上海市] 快件已到达浦东新区营业点，正在派送"));

        Intent none = new Intent(RuntimeEnvironment.getApplication(), NewWuLiuInfoActivity.class)
                .putExtra("expressCode", "SF").putExtra("goodsStr", "SF0000").putExtra("isShowAddress", false);
        screen(Robolectric.buildActivity(NewWuLiuInfoActivity.class, none).setup().get(), "暂无物流信息");
    }

    /**
     * The refund view of an order's detail: one layout a refund state (pending: no goods marked 退款中; rejected:
     * no 退款成功), and 批量退款 hands the order's goods to the chooser.
     */
    @Test
    public void refundDetailByRefundState() throws Exception {
        login();
        order(1002).addProperty("refundStatus", 1);
        String pending = screen(refundDetail("1002"), "等待商家处理");
        assertFalse(pending, pending.contains("退款中"));
        order(1003).addProperty("refundStatus", -2);
        String rejected = screen(refundDetail("1003"), "已拒绝");
        assertFalse(rejected, rejected.contains("退款成功"));

        order(1002).addProperty("refundStatus", 0);
        order(1002).addProperty("status", 2);
        tap(refundDetail("1002"), "批量退款");
        String goods = screen(next(), "BV铜芯电线");
        assertTrue(goods, goods.contains("铜球阀"));
    }

    private static RefundDetailDaiFaHuoActivity refundDetail(String tradeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundDetailDaiFaHuoActivity.class).putExtra("id", tradeId);
        return Robolectric.buildActivity(RefundDetailDaiFaHuoActivity.class, intent).setup().get();
    }

    /** The detail as the pay screen's 确定 row and the pay result open it: by the order's id. */
    private static OrderDetailActivity open(String tradeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", tradeId);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }
}

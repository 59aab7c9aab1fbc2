/*
 * Places orders through PlaceOrderActivity against the stub server: from the cart's checked line,
 * by the buy-now route, with no address, and with an address added on the way. Each submit creates
 * order 1007 on the server, which the tests read back. The pay screen opens only after the server
 * answers the submit, so the tests wait with opened() rather than next().
 */
package com.android.proudctorder.order;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.proudctorder.R;
import com.android.proudctorder.address.AddressEditActivity;
import com.android.proudctorder.address.AddressManagerActivity;
import com.android.proudctorder.view.ShopCartGoodsView;
import com.common.yswb.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PlaceOrderTest extends OrderTestBase {

    /** ORDER-14: the cart's checked goods, to the default address: an unpaid order, the cart line gone, the cashier. */
    @Test
    public void placeOrderFromCart() throws Exception {
        login();
        MainActivity main = cart();
        // Tapping the row's switch checks the PPR line, so 结算 takes that line into the order.
        tap(rowOf(main.getWindow().getDecorView(), "PPR冷热水管", ShopCartGoodsView.class).findViewById(R.id.ll_switch));
        tap(main, "结算");
        PlaceOrderActivity p = next();
        String s = screen(p, "上海市上海市浦东新区世纪大道100号");
        assertTrue(s.contains("PPR冷热水管") && s.contains("x10") && s.contains("¥128.00"));
        ((EditText) p.findViewById(R.id.tv_des)).setText("工作日送货");
        tap(p, "提交订单");
        // The pay screen is started only after the submit's answer, hence opened().
        OrderPayActivity pay = opened();
        screen(pay, "订单需付 ¥128.00");
        JsonObject order = order(1007);
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("工作日送货", order.get("tradeMemo").getAsString());
        assertEquals(1012, order.getAsJsonArray("itemList").get(0).getAsJsonObject().get("skuId").getAsInt());
        // Ordering a cart line removes its cart row from the server.
        assertNull(server.find("carts", "id", "1"));
    }

    /** Buy-now from the product page's route: one goods bought directly. */
    @Test
    public void buyNowFromProductPage() throws Exception {
        login();
        PlaceOrderActivity p = buyNow();
        assertTrue(screen(p, "¥64.00").contains("铜球阀"));
        screen(p, "上海市上海市浦东新区世纪大道100号"); // the default address, another call: the order needs it
        tap(p, "提交订单");
        screen(opened(), "订单需付 ¥64.00");
        // goodsAmount comes from the route's goodAmount "2"; at price 32.0 that is 2 x 32.00 =
        // 64.00, the total shown on both screens.
        assertEquals(2, order(1007).getAsJsonArray("itemList").get(0).getAsJsonObject().get("goodsAmount").getAsInt());
    }

    /** Without any address the order offers 请添加收货地址 and cannot be submitted. */
    @Test
    public void noAddressNoOrder() throws Exception {
        // Drops the server's first address row before any screen loads.
        server.rows("addresses").remove(0);
        login();
        PlaceOrderActivity p = buyNow();
        screen(p, "请添加收货地址");
        assertFalse(p.findViewById(R.id.tv_commit_order).isEnabled());
    }

    /** ORDER-15: the order's address picked from the address list, after adding it through the editor. */
    @Test
    public void pickNewAddressForOrder() throws Exception {
        login();
        PlaceOrderActivity p = buyNow();
        screen(p, "张业主");
        tap(p.findViewById(R.id.ll_address));
        // Keeps the controller so back(list) can later resume the address list after the editor
        // closes.
        ActivityController<AddressManagerActivity> list = nextController();
        screen(list.get(), "张业主");
        tap(list.get(), "新增收货地址");
        AddressEditActivity edit = next();
        fillAddress(edit);
        tap(edit, "保存");
        toast("添加成功");
        assertTrue(edit.isFinishing());

        // Coming back reloads the list with 李工; tapping that row picks it, closes the list and
        // hands the address to the order screen.
        tap(back(list), "李工");
        assertTrue(list.get().isFinishing());
        screen(p, "浙江省杭州市西湖区文三路90号");
        tap(p, "提交订单");
        opened();
        // The submitted order carries the picked address, not the default one shown first.
        assertEquals("李工", order(1007).get("receiverName").getAsString());
    }

    /**
     * The product page's buy-now route: not from the cart, goods 103 with sku 1031, two pieces at
     * 32.0, and a JSON product bean giving the title 铜球阀 shown on the order.
     */
    private static PlaceOrderActivity buyNow() throws Exception {
        return open(ARouter.getInstance().build("/placetorder/").withBoolean("isCart", false)
                .withString("goodsId", "103").withString("skuId", "1031").withString("goodAmount", "2")
                .withDouble("price", 32.0).withString("goodsImage", "img/goods_103.png")
                .withString("productDetailBeanStr", "{\"title\":\"铜球阀\",\"brandTitle\":\"日丰\",\"goodsImage\":\"img/goods_103.png\",\"skuInfo\":\"DN15\",\"currencyType\":1}"));
    }
}

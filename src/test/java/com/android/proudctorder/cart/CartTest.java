/*
 * Exercises the Cart tab of MainActivity against the stub server's carts and goods tables. Each
 * test logs in, opens the cart and acts on rows found by goods name. It then checks both the
 * stored cart lines and the screen text. secondGoods is called before login, so the cart loaded
 * afterwards already holds two valid goods.
 */
package com.android.proudctorder.cart;

import android.content.Intent;
import android.view.View;

import com.android.proudctorder.R;
import com.android.proudctorder.order.OrderTestBase;
import com.android.proudctorder.view.ShopCartGoodsView;
import com.common.yswb.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends OrderTestBase {

    /** CART-1: the Cart tab: valid goods with price and quantity, the failed goods in their own card. */
    @Test
    public void viewCart() throws Exception {
        login();
        String s = texts(layout(cart().getWindow().getDecorView()));
        // Matching "\n10\n" requires a whole text line reading 10, the quantity, rather than a 10
        // inside a price or name.
        assertTrue(s.contains("PPR冷热水管") && s.contains("¥12.80") && s.contains("\n10\n"));
        assertTrue(s.contains("失效商品1件") && s.contains("RVV护套线（旧款）") && s.contains("商品已失效"));
    }

    /** CART-2: the quantity stepper stops at the minimum order quantity and at the stock. */
    @Test
    public void changeQuantity() throws Exception {
        login();
        MainActivity main = cart();
        ShopCartGoodsView row = row(main, "PPR冷热水管");
        // The quantity shown is already the minimum order quantity, so minus is refused with a
        // toast and nothing changes.
        tap(row.findViewById(R.id.ll_minus));
        toast("该商品最低起订量为10.0米");
        tap(row.findViewById(R.id.fl_plus));
        shows(row, "11");
        assertEquals(11, line("1").get("quantity").getAsInt());

        // The SKU at index 1 of goods 101 gets inventory 11, so the next plus would exceed the
        // stock; the line must stay at 11.
        server.find("goods", "id", "101").getAsJsonArray("skuList").get(1).getAsJsonObject().addProperty("inventory", 11);
        tap(row.findViewById(R.id.fl_plus));
        toast("库存不足");
        assertEquals(11, line("1").get("quantity").getAsInt());
    }

    /** CART-3: checking out needs a selection; one row or all rows make the total, also after 管理; 结算 opens the order. */
    @Test
    public void selectAndCheckout() throws Exception {
        secondGoods();
        login();
        MainActivity main = cart();
        tap(main, "结算");
        toast("请选择商品");
        tap(row(main, "BV铜芯电线").findViewById(R.id.ll_switch));
        // Only the second goods is checked, so the total is its 189.00. Checking all gives 317.00,
        // so the seeded line adds 128.00, that is 10 at 12.80.
        screen(main, "合计：¥189.00");
        tap(main, "全选");
        screen(main, "合计：¥317.00");
        // A second 全选 tap unchecks every row.
        tap(main, "全选");
        screen(main, "合计：¥0.00");
        tap(main, "管理"); // rows checked while managing count once 完成 is tapped
        tap(main, "全选");
        tap(main, "完成");
        // Rows checked in manage mode count toward the total after 完成, giving the same 317.00.
        screen(main, "合计：¥317.00");
        tap(main, "全选");
        screen(main, "合计：¥0.00");
        // Only the second goods is checked, so the order extras must carry it and not the seeded
        // goods.
        tap(row(main, "BV铜芯电线").findViewById(R.id.ll_switch));
        tap(main, "结算");
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // 结算 starts the order screen with isCart set and the checked lines serialized in the
        // cartData string.
        assertTrue(order.getBooleanExtra("isCart", false));
        assertTrue(order.getStringExtra("cartData").contains("BV铜芯电线"));
        assertFalse(order.getStringExtra("cartData").contains("PPR"));
    }

    /** CART-4: 管理, check a row, 删除 and confirm: the row leaves the cart, which goes back to 结算. */
    @Test
    public void deleteSelected() throws Exception {
        secondGoods();
        login();
        MainActivity main = cart();
        tap(main, "管理");
        // In manage mode the row switch selects the row for deletion, and the confirm prompt
        // counts one kind of goods.
        tap(row(main, "PPR冷热水管").findViewById(R.id.ll_switch));
        tap(main, "删除");
        View tip = dialog(main, "tipDialog");
        assertTrue(texts(tip).contains("确认删除1种商品吗？"));
        tap(tip, "确定");
        toast("删除成功");
        assertNull(line("1"));
        String s = screen(main, "结算");
        assertFalse(s.contains("PPR冷热水管"));
        assertTrue(s.contains("BV铜芯电线"));
    }

    /** CART-5: 清空失效商品 removes the failed goods and their card. */
    @Test
    public void clearFailedGoods() throws Exception {
        login();
        MainActivity main = cart();
        tap(main, "清空失效商品");
        tap(dialog(main, "tipDialog"), "确定");
        // The failed card hides only after the server answers, so the test waits rather than
        // checking at once.
        waitFor(() -> main.findViewById(R.id.card_fail_view).getVisibility() == View.GONE);
        assertNull(line("2"));
        assertTrue(line("1") != null);
    }

    /** CART-6: a goods row opens its goods page; an empty cart offers 去逛逛, the product library. */
    @Test
    public void goodsPageAndGoShopping() throws Exception {
        login();
        ActivityController<MainActivity> main = cartController();
        tap(row(main.get(), "PPR冷热水管"));
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The goods page is loaded from tagUrl, which ends with the detail path for goods 101, and
        // productId carries the same id.
        assertTrue(goods.getStringExtra("tagUrl").endsWith("pro/detail/101?from=app"));
        assertEquals("101", goods.getStringExtra("productId"));

        // With both lines gone from the server, returning to the tab lets it reload into the empty
        // state that offers 去逛逛.
        server.rows("carts").remove(line("1"));
        server.rows("carts").remove(line("2"));
        back(main);
        tap(main.get(), "去逛逛");
        Intent library = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.home.activity.ProductLibraryActivity", library.getComponent().getClassName());
        // SKIP_TYPE must be 1; an absent extra would read as the default 0 and fail.
        assertEquals(1, library.getIntExtra("SKIP_TYPE", 0));
    }

    private static ShopCartGoodsView row(MainActivity main, String name) throws Exception {
        return rowOf(main.getWindow().getDecorView(), name, ShopCartGoodsView.class);
    }

    private static JsonObject line(String id) {
        // One row of the server's carts table by id, or null once it is deleted.
        return server.find("carts", "id", id);
    }

    /** A second valid goods in the customer's cart: BV铜芯电线 2.5mm² 红, one roll at ¥189. */
    private static void secondGoods() {
        // The line is added straight to the server's table, so the app sees it only on its next
        // cart load.
        JsonObject line = new JsonObject();
        line.addProperty("id", 3);
        line.addProperty("userId", "1");
        line.addProperty("goodsId", 201);
        line.addProperty("skuId", 2011);
        line.addProperty("quantity", 1);
        server.rows("carts").add(line);
    }
}

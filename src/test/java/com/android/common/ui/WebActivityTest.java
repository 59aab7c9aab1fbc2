/*
 * Robolectric tests of WebActivity, the screen hosting the server's H5 product pages. The helpers
 * open a page the same way the app does, take the activity it started, tap its views, and read
 * toasts and started intents. Tests edit the fake server's JSON records before opening a page, and
 * read them back after a submit. Pages covered: goods pages, material pages and local asset pages,
 * the spec and quantity dialog (minimum order, stock, buy now, reopening), the cart, inquiry and
 * service shortcuts, and sharing to WeChat and QQ.
 */
package com.android.common.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.constant.NetConstant;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.UserUtils;
import com.common.yswb.MainActivity;
import com.common.yswb.host.AppTestBase;
import com.common.yswb.wxapi.WXEntryActivity;
import com.dpizarro.autolabel.library.AutoLabelUI;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AppTestBase {

    /** An H5 page of the server (read late: the server's address is set before each test). */
    static String h5(String path) {
        // Concatenated on each call, so the URL uses the server address configured for the running
        // test.
        return NetConstant.PRODUCT_DETAIL_URL + path;
    }

    /** Opens the page as DkUIUtils.goToProductDetailActivity does for its callers. */
    static WebActivity open(String url, String title, String productId) throws Exception {
        DkUIUtils.goToProductDetailActivity(RuntimeEnvironment.getApplication(), url, title, productId);
        // Returns the WebActivity launched by that call, taken through the base class's next().
        return next();
    }

    static WebActivity goods(String id) throws Exception {
        WebActivity page = open(h5("pro/detail/" + id + "?from=app"), "商品详情", id);
        // Waits for both loads: the product detail and a nonzero cart count. The seeded cart holds
        // two lines.
        waitFor(() -> page.productDetail != null && page.cartCount > 0);
        return page;
    }

    static Intent started() {
        // Robolectric removes the intent from its queue, so each call returns the next activity
        // started and never the same one twice.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the spec and quantity dialog with tv_add_shop (cart) or tv_sale (buy now). */
    static View dialog(WebActivity page, int button) {
        tap(page.findViewById(button));
        // The dialog's root view is reached from its submit button, so any id inside the dialog
        // can then be looked up from it.
        return page.shopCarDialog.getDialog().findViewById(R.id.tv_submit).getRootView();
    }

    /** The bottom dialog on screen (share or spec dialog), or null. */
    static DialogFragment shown(WebActivity page) {
        // The share and spec dialogs use the same tag, so this returns whichever is showing, or
        // null if neither is.
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks a spec value (label) of a spec row in the dialog. */
    static void pick(View root, int row, int label) {
        ViewGroup rows = root.findViewById(R.id.lin_label_root);
        // row picks the spec row and label picks the value within it; for example, pick(d, 0, 1)
        // taps the second value of the first row.
        tap(((AutoLabelUI) rows.getChildAt(row).findViewById(R.id.auto_label)).getLabel(label));
    }

    /** WEB-1: a goods row of the Home tab opens its page: goods detail, cart count and the goods bottom bar. */
    @Test
    public void goodsPageShowsBottomBarAndCartCount() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycler_category);
        // Home data loads asynchronously; the grid has rows only once its adapter has items.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        // A layout pass creates the child views that the loop searches.
        grid.layout(0, 0, 1080, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).startsWith("PPR冷热水管")) tap(grid.getChildAt(i));
        }
        WebActivity page = next();
        waitFor(() -> page.productDetail != null && page.cartCount > 0);
        // Goods id 101 gives the URL pro/detail/101 with from=app.
        assertEquals(h5("pro/detail/101?from=app"), shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("PPR冷热水管", page.productDetail.title);
        // The cart badge shows the two lines seeded for this user.
        assertEquals("2", page.tv_number.getText().toString());
        assertEquals(View.VISIBLE, page.webBottom.getVisibility());
        assertEquals(View.VISIBLE, page.iv_all_buy.getVisibility());
        // Goods pages hide the service row that material pages show, as the next test checks.
        assertEquals(View.GONE, page.relative_kefu.getVisibility());
        assertTrue(texts(page.getWindow().getDecorView()).contains("商品详情"));
    }

    /** WEB-2: a material page shows the service row and links to its goods page. */
    @Test
    public void materialPageLinksToItsGoods() throws Exception {
        login();
        WebActivity page = open(h5("pro/data/1?from=app"), "产品详情", "1");
        waitFor(() -> page.productDetail != null);
        assertEquals("PPR冷热水管技术资料", page.productDetail.title);
        assertEquals(View.VISIBLE, page.relative_kefu.getVisibility());
        assertEquals(View.VISIBLE, page.tv_other_buy.getVisibility());
        // A material page has no goods bottom bar; it links to the goods through tv_other_buy
        // instead.
        assertEquals(View.GONE, page.webBottom.getVisibility());

        tap(page.tv_other_buy);
        WebActivity goods = next();
        assertEquals(h5("pro/detail/101?from=app"), shadowOf(goods.webView).getLastLoadedUrl());
        waitFor(() -> goods.productDetail != null);
        assertEquals("PPR冷热水管", goods.productDetail.title);
    }

    /** WEB-3: the dialog adds a spec at a valid quantity (not under the minimum); logged out the button opens login. */
    @Test
    public void addToCartKeepsMinimumAndGrowsTheCart() throws Exception {
        login();
        WebActivity page = goods("101");
        View d = dialog(page, R.id.tv_add_shop);
        // The quantity starts at the goods' minimum order of 10.
        assertEquals("10", text(d, R.id.tv_number));
        // Decreasing below the minimum is refused with a toast, and the count stays at 10.
        tap(d.findViewById(R.id.tv_delete));
        assertEquals("该商品最低起订量为10.0米", ShadowToast.getTextOfLatestToast());
        assertEquals("10", text(d, R.id.tv_number));
        // Choosing the second spec and then the first checks that the price follows the current
        // choice back to ¥8.5/米.
        pick(d, 0, 1);
        pick(d, 0, 0);
        assertEquals("¥8.5/米", text(d, R.id.tv_price));
        // One tap on add raises 10 to 11, which is the quantity checked below.
        tap(d.findViewById(R.id.tv_add));
        tap(d.findViewById(R.id.tv_submit));
        // The badge goes from 2 to 3 because SKU 1011 becomes a new cart line.
        waitFor(() -> "3".equals(page.tv_number.getText().toString()));
        assertTrue(ShadowToast.showedToast("加入购物车成功"));
        JsonObject line = server.find("carts", "skuId", "1011");
        assertEquals(11, line.get("quantity").getAsInt());
        assertEquals("1", line.get("userId").getAsString());

        // With the user data cleared, the cart button opens login instead of the dialog.
        UserUtils.clearUserInfo();
        tap(page.tvAddShop);
        assertEquals("com.android.login.activity.LoginActivity", started().getComponent().getClassName());
    }

    /** Stock: a sold-out spec can't be chosen; the server refuses more than the stock, counting the cart. No minimum: 1. */
    @Test
    public void addToCartRefusesPastTheStock() throws Exception {
        login();
        // Edited before the page loads, so the dialog reads a record without the minimum and
        // starts at 1.
        server.find("goods", "id", "103").remove("purchaseQuantity");
        WebActivity valve = goods("103");
        View d = dialog(valve, R.id.tv_add_shop);
        assertEquals("1", text(d, R.id.tv_number));
        tap(d.findViewById(R.id.tv_add));
        assertEquals("2", text(d, R.id.tv_number));
        // The second spec is sold out, so the pick is refused and the stock label keeps showing
        // the current spec's 200.
        pick(d, 0, 1);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("库存 (200)", text(d, R.id.tv_kucun));

        // SKU 1012 gets a stock of 15, but the cart already holds 10 of it. Adding the minimum of
        // 10 would make 20, which is over 15, so the server refuses.
        server.find("goods", "id", "101").getAsJsonArray("skuList").get(1).getAsJsonObject().addProperty("inventory", 15);
        WebActivity pipe = goods("101");
        d = dialog(pipe, R.id.tv_add_shop);
        pick(d, 0, 1);
        // Earlier toasts are cleared so that waitFor sees only the answer to this submit.
        ShadowToast.reset();
        tap(d.findViewById(R.id.tv_submit));
        waitFor(() -> ShadowToast.showedToast("库存不足"));
        assertEquals(10, server.find("carts", "skuId", "1012").get("quantity").getAsInt());
        // After the refusal the cart line stays at 10 and the badge stays at 2.
        assertEquals("2", pipe.tv_number.getText().toString());
    }

    /** WEB-4: buy now takes the chosen SKU and quantity to the order confirmation (/placetorder/). */
    @Test
    public void buyNowOpensPlaceOrderWithTheChosenSku() throws Exception {
        login();
        WebActivity page = goods("201");
        // Opened from tv_sale, the same dialog submits a purchase instead of adding to the cart.
        View d = dialog(page, R.id.tv_sale);
        assertEquals("立即购买", text(d, R.id.tv_submit));
        // The second value of the second spec row selects SKU 2012 at ¥189.0/卷.
        pick(d, 1, 1);
        assertEquals("¥189.0/卷", text(d, R.id.tv_price));
        // The quantity goes from 1 to 2, which is sent as goodAmount "2".
        tap(d.findViewById(R.id.tv_add));
        tap(d.findViewById(R.id.tv_submit));
        Intent order = started();
        assertEquals("com.android.proudctorder.order.PlaceOrderActivity", order.getComponent().getClassName());
        Bundle e = order.getExtras();
        // The default is true, so this assertion passes only if isCart is present and false.
        assertFalse(e.getBoolean("isCart", true));
        assertEquals("201", e.getString("goodsId"));
        assertEquals("2012", e.getString("skuId"));
        assertEquals("2", e.getString("goodAmount"));
        assertEquals(189.0, e.getDouble("price"), 0);
        // The serialized detail carries the chosen specs joined by "|".
        assertTrue(e.getString("productDetailBeanStr").contains("\"skuInfo\":\"远东|2.5mm²|蓝\""));
    }

    /** S12: a reopened dialog keeps the spec shown and the SKU it submits together. */
    @Test
    public void reopenedDialogSubmitsTheSpecItShows() throws Exception {
        login();
        WebActivity page = goods("101");
        View d = dialog(page, R.id.tv_sale);
        pick(d, 0, 1);
        page.shopCarDialog.dismiss();
        // Idling lets the dismiss transaction finish before the dialog is opened again.
        shadowOf(getMainLooper()).idle();
        d = dialog(page, R.id.tv_sale);
        // The reopened dialog still shows the second spec's price, and the submit below must send
        // its SKU 1012.
        assertEquals("¥12.8/米", text(d, R.id.tv_price));
        tap(d.findViewById(R.id.tv_submit));
        assertEquals("1012", started().getStringExtra("skuId"));
    }

    /** WEB-5: the cart icon brings MainActivity (singleTask) to the cart tab; the inquiry icon a new inquiry; 客服 the service centre. */
    @Test
    public void shortcutsOpenCartInquiryAndService() throws Exception {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        WebActivity page = goods("101");
        tap(page.findViewById(R.id.tv_shop_car));
        Intent cart = started();
        // The launch mode is read from the manifest entry of the started component.
        ActivityInfo info = page.getPackageManager().getActivityInfo(cart.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // Robolectric only records the intent, so the test delivers it to the existing
        // MainActivity, as singleTask would.
        main.newIntent(cart);
        shadowOf(getMainLooper()).idle();
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("ShopCartFragmentAdd").isVisible());
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("MainHomeFragment").isHidden());

        tap(page.iv_all_buy);
        Intent inquiry = started();
        assertEquals("com.android.user.activity.InquiryDetailActivity", inquiry.getComponent().getClassName());
        // The default is false, so a true value proves the inquiry screen opens in new-inquiry
        // mode.
        assertTrue(inquiry.getBooleanExtra("isAdd", false));
        tap(page.findViewById(R.id.tv_customer));
        assertEquals("com.android.user.activity.CustomerInfoActivity", started().getComponent().getClassName());
    }

    /** WEB-6: share to a WeChat friend (the test plays the WeChat app), to Moments, and to QQ. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real PNG compression: WeChat takes thumbnails under 64 KB
    public void shareGoesToWeChatAndComesBackWithAToast() throws Exception {
        // A fake WeChat package is installed with the signature constant read from the SDK, so the
        // SDK's signature check finds WeChat present.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) sign.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        login();
        WebActivity page = goods("101");

        // Session is scene 0, which is why the line below picks the friend icon when scene == 0.
        for (int scene : new int[]{SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline}) {
            tap(page.findViewById(R.id.fl_toobar_right));
            tap(shown(page).getDialog().findViewById(scene == 0 ? R.id.iv_wechat_friend : R.id.iv_wechat_circle));
            Intent toWeChat = started();
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
            // The request is rebuilt from the intent extras to read the scene, the texts and the
            // page URL that were sent.
            SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
            assertEquals(scene, req.scene);
            assertEquals("PPR冷热水管", req.message.title);
            assertEquals("S4系列 绿色环保 冷热两用", req.message.description);
            assertEquals(h5("pro/detail/101?from=app"), ((WXWebpageObject) req.message.mediaObject).webpageUrl);

            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            // An errCode of 0 is a successful share, which the app reports with the 分享成功 toast.
            resp.errCode = 0;
            deliverFromWeChat(resp);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }

        tap(page.findViewById(R.id.fl_toobar_right));
        tap(shown(page).getDialog().findViewById(R.id.iv_qq));
        // Choosing QQ closes the share dialog.
        assertNull(shown(page));
    }

    /** The WeChat app answers: it starts the app's WXEntryActivity with the response. */
    static void deliverFromWeChat(SendMessageToWX.Resp resp) throws Exception {
        // Builds the message WeChat would send back to the app's WXEntryActivity, with the
        // response in its bundle.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.common.yswb";
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send only records the start, so the test builds WXEntryActivity from that intent itself
        // and idles so it can handle the response.
        Robolectric.buildActivity(WXEntryActivity.class, started()).setup();
        shadowOf(getMainLooper()).idle();
    }

    /** WEB-7: the user agreement and about-us pages come from the app's assets, without product bar or share. */
    @Test
    public void localPagesShowAssets() throws Exception {
        String[][] pages = {{"login_rule.htm", "用户协议"}, {"about_us.htm", "关于我们"}};
        for (String[] p : pages) {
            // Local pages pass an empty product id.
            WebActivity page = open("file:///android_asset/" + p[0], p[1], "");
            assertEquals("file:///android_asset/" + p[0], shadowOf(page.webView).getLastLoadedUrl());
            assertEquals(p[1], page.tvToolbarCenterl.getText().toString());
            assertEquals(View.GONE, page.findViewById(R.id.iv_toolbar_right).getVisibility());
            assertEquals(View.GONE, page.webBottom.getVisibility());
            try (InputStream in = page.getAssets().open(p[0])) {
                // The \A delimiter reads the whole asset in one token; its heading must match the
                // page title.
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>" + p[1] + "</h1>"));
            }
            tap(page.findViewById(R.id.fl_toobar_left));
            // The left toolbar button finishes the page.
            assertTrue(page.isFinishing());
        }
    }
}

/*
 * Robolectric tests that drive the bid-project and brand screens through ARouter routes against
 * the stub server, then check the screen text, the intents started and the records the server
 * kept. Each test opens a screen by route, waits with waitFor or screenWhen for the asynchronous
 * load, taps a view and takes the activity it started with next(). The bid tests log in first; the
 * brand-library tests open their screens without logging in. The assertions rely on the server's
 * seeded data: one bid, and the brands 联塑 and 远东 under different categories.
 */
package com.android.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.user.activity.BidAddProjectActivity;
import com.android.user.activity.BidDetailActivity;
import com.android.user.activity.BidProjectActivity;
import com.android.user.activity.BrandDetailActivity;
import com.android.user.activity.NewBrandListActivity;
import com.android.user.activity.ProductBrandListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** USER-1..4: bid projects, the brand library and a brand's detail. */
public class UserBidBrandTest extends UserTestBase {

    /** USER-1: the Mine tab's 投标项目 → the list → a row → the bid's detail. */
    @Test
    public void bidListOpensDetail() throws Exception {
        login();
        BidProjectActivity list = open(ARouter.getInstance().build("/user/BidProjectActivity"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the seeded single bid must be in the adapter before a
        // row can be tapped.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // A RecyclerView has no child views until it is laid out, so laidOut is needed before
        // getChildAt(0) can return the first row.
        tap(laidOut(rows).getChildAt(0));
        BidDetailActivity detail = next();
        String screen = screenWhen(detail, "浦东某小区给排水工程");
        assertTrue(screen, screen.contains("上海某建设有限公司") && screen.contains("128000") && screen.contains("联塑"));
        // The seeded bid carries one stored image, shown as one child of the image row.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_show_bitmap)).getChildCount());
    }

    /** USER-2: 十 on the list → the form; an empty field is refused; a bid with a date and an image is saved. */
    @Test
    public void addBidWithDateAndImage() throws Exception {
        login();
        BidProjectActivity list = open(ARouter.getInstance().build("/user/BidProjectActivity"));
        tapText(list.getWindow().getDecorView(), "十");
        BidAddProjectActivity form = next();
        // Submitting the untouched form must be refused with a toast, and the form must stay open
        // so the fields can be filled afterwards.
        tap(form.findViewById(R.id.tv_submit));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        tap(form.findViewById(R.id.edit_date));
        // The date is given with month 5 and is expected back as 2024-05-20 from the stored
        // bidTime.
        pickDate(2024, 5, 20);
        ((EditText) form.findViewById(R.id.edit_company)).setText("浦东建设集团");
        ((EditText) form.findViewById(R.id.edit_project)).setText("世纪公园改造");
        ((EditText) form.findViewById(R.id.edit_bland)).setText("日丰");
        ((EditText) form.findViewById(R.id.edit_money)).setText("56000");
        LinearLayout images = form.findViewById(R.id.ll_show_bitmap);
        tap(images.getChildAt(0));
        pickImage(form);
        // One picked image must raise the image row to two children.
        assertEquals(2, images.getChildCount());
        tap(form.findViewById(R.id.tv_submit));
        // The save is asynchronous; the form only finishes after the server has accepted the bid.
        waitFor(form::isFinishing);

        JsonObject bid = StubServer.current().find("bids", "projectName", "世纪公园改造");
        // bidTime is stored as epoch milliseconds in a string; formatting it in the default time
        // zone must give the picked day.
        assertEquals("2024-05-20", new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(StubServer.str(bid, "bidTime"))));
        assertTrue(StubServer.str(bid, "images"), StubServer.str(bid, "images").contains("upload/image/1"));
        RecyclerView rows = ((BidProjectActivity) open(ARouter.getInstance().build("/user/BidProjectActivity"))).findViewById(R.id.recyclerView);
        // Reopening the list shows the seeded bid plus the new one, two rows in all.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    /** USER-3: 品牌库 → a top category → its sub-categories → one → the brands that have goods there. */
    @Test
    public void brandLibraryByCategory() throws Exception {
        ProductBrandListActivity library = open(ARouter.getInstance().build("/user/ProductBrandListActivity"));
        String screen = screenWhen(library, "给排水管");
        // Wrapping 电缆 in newlines matches only a line that is exactly that sub-category, since
        // 电线电缆 also contains the word; before a top category is chosen no such line may appear.
        assertTrue(screen, screen.contains("管材管件") && screen.contains("阀门") && !screen.contains("\n电缆\n"));
        tapText(library.findViewById(R.id.linear_left), "电线电缆");
        RecyclerView grid = laidOut(library.findViewById(R.id.recycle_right));
        // The right grid only shows the chosen top category's sub-categories after layout, hence
        // laidOut before tapping 电缆.
        tapText(grid, "电缆");
        NewBrandListActivity brands = next();
        screen = screenWhen(brands, "远东");
        // Only brands with goods in 电缆 are listed, so 远东 appears and 联塑 does not.
        assertTrue(screen, screen.contains("电缆") && !screen.contains("联塑"));
    }

    /** USER-4: a brand row → the brand's detail (approval, scores) → 资料库 asks for its product-data library. */
    @Test
    public void brandDetailOpensItsLibrary() throws Exception {
        // brandId goes in as the string "1" but must reach the library intent as the int 1.
        BrandDetailActivity detail = open(ARouter.getInstance().build("/user/BrandDetailActivity").withString("brandId", "1"));
        String screen = screenWhen(detail, "联塑");
        assertTrue(screen, screen.contains("认证品牌") && screen.contains("产品质量") && screen.contains("总分30分，得分23分"));
        tapText(detail.getWindow().getDecorView(), "资料库");
        Intent library = started();
        // The library activity is checked by class name only, so this module needs no compile-time
        // reference to it.
        assertEquals("com.example.home.activity.ProductLibraryActivity", library.getComponent().getClassName());
        // A default of -1 makes a missing extra fail both checks.
        assertEquals(0, library.getIntExtra("SKIP_TYPE", -1));
        assertEquals(1, library.getIntExtra("brandId", -1));
        android.webkit.WebView evaluation = detail.findViewById(R.id.tv_title_huitian);
        // The view with this id is a WebView, loaded with the evaluation page for brand 1.
        assertTrue(org.robolectric.Shadows.shadowOf(evaluation).getLastLoadedUrl().endsWith("h5/evaluation?id=1"));
    }
}

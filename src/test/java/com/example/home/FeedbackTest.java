/*
 * Drives the feedback screens against the stub server: listing processed and pending feedback,
 * opening a feedback's details, submitting a quality feedback with a product and a photo, and the
 * checks the form makes before sending. pickProduct() walks the three-level picker dialog, brand
 * then type then product, waiting for each level's rows before tapping, and submit() fills the
 * text and taps send. The submit test reads the new row from the server's feedbacks table and then
 * finds it on the pending tab after a resume. The server starts with two feedback rows, which the
 * refusal test uses to show nothing was sent.
 */
package com.example.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.home.activity.NewUserFeedBackStateAct;
import com.example.home.dialog.FeedBackChioceDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends HomeTestBase {

    /** Picks brand, type and product in the feedback product picker. */
    static void pickProduct(FragmentActivity a, String brand, String type, String product) throws Exception {
        tap(a.findViewById(R.id.tv_add_product));
        FeedBackChioceDialog dialog = null;
        // The picker is a dialog fragment among the Activity's fragments; if several match, the
        // last one found is used.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedBackChioceDialog) dialog = (FeedBackChioceDialog) f;
        }
        RecyclerView list = dialog.getView().findViewById(R.id.recyclerView);
        for (String step : new String[]{brand, type, product}) {
            // Each level loads after the previous tap, so the step's text is waited for before it
            // is tapped.
            waitFor(() -> rows(list).contains(step));
            tapText(list, step);
        }
    }

    static void submit(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_my_feed_back)).setText(text);
        tap(a.findViewById(R.id.tv_subimt_button));
    }

    /**
     * Tab 0 holds processed feedback and tab 1 pending, as the tests below use them.
     */
    static String tabPage(Activity a, int tab, String expected) throws Exception {
        return LibraryAndNewsTest.tabPage(a, tab, expected);
    }

    /** HOME-11: my processed and pending feedback, and a feedback's details with its picture. */
    @Test
    public void myFeedbackListsAndDetail() throws Exception {
        login();
        Activity a = open(ARouter.getInstance().build("/home/NewUserFeedBackStateAct"));
        String done = tabPage(a, 0, "FK100001");
        assertTrue(done, done.contains("质量反馈\n产品\nPPR冷热水管技术资料\n内容\nPPR管接口处渗水"));
        // FK100002 is pending, so it must not appear on the processed tab.
        assertFalse(done, done.contains("FK100002"));
        String pending = tabPage(a, 1, "FK100002");
        assertTrue(pending, pending.contains("问题反馈\n内容\n希望增加夜间配送时段"));

        // Switches back to tab 0 first, since the last tabPage call left the pending tab selected.
        tap(tabTitle(a.findViewById(R.id.magicIndicator), 0));
        tapText(page(a.findViewById(R.id.viewpager)), "FK100001");
        Activity detail = next();
        String text = screenWhen(detail.getWindow().getDecorView(), "已安排售后上门更换");
        assertTrue(text, text.contains("已处理\n编号\nFK100001") && text.contains("质量反馈\n产品\nPPR冷热水管技术资料")
                && text.contains("2024-04-11 09:30:00"));
        // The first child of the picture strip is the feedback's image; tapping it routes to the
        // big image screen.
        tap(((ViewGroup) detail.findViewById(R.id.tv_fb_url)).getChildAt(0));
        assertEquals("/user/BigImageActivity", routed());

        // Feedback 2 is pending, so its result and product sections stay hidden.
        Activity open = open(ARouter.getInstance().build("/home/UserFeedBackDetailAct").withInt("fbid", 2));
        screenWhen(open.getWindow().getDecorView(), "待处理");
        assertEquals(View.GONE, open.findViewById(R.id.linear_result).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.linear_product).getVisibility());
    }

    /** HOME-12: a quality feedback with a product and a photo goes to the server and shows as pending. */
    @Test
    public void submitQualityFeedbackWithProductAndPhoto() throws Exception {
        login();
        // The states screen is kept in a controller so it can be resumed after the submit and its
        // list reloaded.
        ActivityController<NewUserFeedBackStateAct> states = Robolectric.buildActivity(NewUserFeedBackStateAct.class).setup();
        tap(states.get().findViewById(R.id.iv_right));
        FragmentActivity a = next();
        assertEquals("用户反馈", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Choosing the quality type reveals the product row, which a quality feedback requires.
        tap(a.findViewById(R.id.tv_quality));
        assertEquals(View.VISIBLE, a.findViewById(R.id.relative_product).getVisibility());
        pickProduct(a, "日丰", "阀门", "铜球阀选型手册");
        // Each chosen product shows as one chip holding its name.
        assertEquals("铜球阀选型手册\n", texts(a.findViewById(R.id.linear_add_procuct)));

        // The photo is written to the cache before the picker opens, then returned as the picker's
        // result the way a gallery would return it.
        File photo = new File(a.getCacheDir(), "crack.png");
        Files.write(photo.toPath(), StubServer.png(40, 30, 0x3366cc));
        tap(((ViewGroup) a.findViewById(R.id.ll_show_bitmap)).getChildAt(0));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The strip grows from one child to two once a photo comes back.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_show_bitmap)).getChildCount());

        submit(a, "铜球阀手柄松动");
        // The form finishes itself after a successful send, which is the signal to read the
        // server's rows.
        waitFor(a::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        // Index 2 is the third row; with two seeded rows it is the one just created. Type 2 is the
        // quality type, and materialIds holds the id of the chosen product.
        JsonObject created = server.rows("feedbacks").get(2).getAsJsonObject();
        assertEquals("铜球阀手柄松动", created.get("content").getAsString());
        assertEquals(2, created.get("type").getAsInt());
        assertEquals("[2]", created.get("materialIds").toString());
        String url = created.getAsJsonArray("fileModelList").get(0).getAsJsonObject().get("url").getAsString();
        // The uploaded photo must be stored on the server under the url it returned.
        assertTrue(url, server.file(url) != null);

        states.pause().resume();
        // The new feedback gets the next number, FK100003, and shows on the pending tab.
        assertTrue(tabPage(states.get(), 1, "FK100003").contains("铜球阀手柄松动"));
    }

    /** HOME-12 rules: login, text of 1-400 characters, a quality feedback needs a product; a deleted chip takes its own product. */
    @Test
    public void feedbackRefusesWhatTheAppRejects() throws Exception {
        FragmentActivity a = open(ARouter.getInstance().build("/home/UserSubmitFeedBackAct"));
        // Logged out, even valid text is refused before any other check.
        submit(a, "缺货");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        login();
        submit(a, "");
        assertEquals("请输入反馈内容!", ShadowToast.getTextOfLatestToast());
        // 401 characters, one over the limit: a char array of 401 zero chars with each replaced by
        // the same character.
        submit(a, new String(new char[401]).replace('\0', '字'));
        assertEquals("反馈内容不能超过400个字符!", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.tv_quality));
        pickProduct(a, "联塑", "管材", "PPR冷热水管技术资料");
        pickProduct(a, "日丰", "阀门", "铜球阀选型手册");
        ViewGroup chips = a.findViewById(R.id.linear_add_procuct);
        // Deleting the first chip removes the first product, not the one added last; the second
        // delete empties the row.
        tap(chips.getChildAt(0).findViewById(R.id.iv_delete));
        assertEquals("铜球阀选型手册\n", texts(chips));
        tap(chips.getChildAt(0).findViewById(R.id.iv_delete));
        assertEquals(0, chips.getChildCount());
        // With the quality type still chosen and no product left, the send is refused.
        submit(a, "缺货");
        assertEquals("请添加产品名", ShadowToast.getTextOfLatestToast());
        // Still the two seeded rows: none of the refused sends reached the server.
        assertEquals(2, server.rows("feedbacks").size());
    }
}

/*
 * Checks the Mine tab fragment: the logged-out placeholder, the profile, rows shown by role, the
 * order-status badges, the routes of its entries, and the service-contact dial. The expected badge
 * values come from orderCount, which asks the fake server itself with the current token, so no
 * count is hard-coded. badge and count both map "nothing to show" to an empty string, so a hidden
 * badge equals a zero count.
 */
package com.example.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.common.utils.UserUtils;
import com.example.home.activity.UserSystemMessageActivity;
import com.example.home.fragment.MainMineFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainMineFragmentTest extends HomeTestBase {

    /** The server's order counts for the logged-in user. */
    static JsonObject orderCount() throws Exception {
        // The request carries the current login's token, so this must be called after login().
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/u/order/count").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + UserUtils.getToken());
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body as one token; only its "data"
            // object is returned.
            return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    static String badge(View mine, int id) {
        TextView t = mine.findViewById(id);
        // A badge that is not visible reads as "", whatever text it still holds.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    static String count(JsonObject counts, String key) {
        int n = counts.get(key).getAsInt();
        // A count of zero or less becomes "", for example refundCount 0 gives "" and 3 gives "3",
        // matching a hidden badge.
        return n > 0 ? String.valueOf(n) : "";
    }

    /** HOME-13: the Mine tab: profile, rows by role and the order badges, counted again when the tab is shown. */
    @Test
    public void mineShowsProfileRowsAndOrderBadges() throws Exception {
        View out = host(new MainMineFragment()).getView();
        assertEquals("请登录", ((TextView) out.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("", badge(out, R.id.tv_dfu_red));

        login();
        MainMineFragment fragment = host(new MainMineFragment());
        View mine = fragment.getView();
        screenWhen(mine, "张业主");
        JsonObject counts = orderCount();
        // The completed-orders badge is the signal that counts have arrived; the other four badges
        // are then checked directly.
        waitFor(() -> badge(mine, R.id.tv_dwan_red).equals(count(counts, "succeededCount")));
        assertEquals(count(counts, "unpaidCount"), badge(mine, R.id.tv_dfu_red));
        assertEquals(count(counts, "unshipCount"), badge(mine, R.id.tv_dfa_red));
        assertEquals(count(counts, "shippedCount"), badge(mine, R.id.tv_dso_red));
        assertEquals(count(counts, "refundCount"), badge(mine, R.id.tv_dtui_red));
        // For the default user, the permission and bid-project rows are hidden and the question
        // row is shown.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_permission).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_my_question).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.bid_project).getVisibility());

        settle(); // the tab counted twice (made, resumed): the second count must not land after the next one
        // Every order's status is rewritten before the recount, so the new badges must differ from
        // the first ones.
        for (com.google.gson.JsonElement o : server.rows("orders")) o.getAsJsonObject().addProperty("status", 0);
        // Calling onHiddenChanged(false) directly stands in for the tab being shown again, which
        // triggers a fresh count.
        fragment.onHiddenChanged(false);
        JsonObject unpaid = orderCount();
        waitFor(() -> badge(mine, R.id.tv_dfu_red).equals(count(unpaid, "unpaidCount")));
        // After the rewrite, the completed badge must be empty, which shows the earlier count was
        // replaced.
        assertEquals("", badge(mine, R.id.tv_dwan_red));

        // The user row is edited in place, and the freshly hosted fragment is expected to show the
        // department and the seller's rows.
        JsonObject user = server.rows("users").get(0).getAsJsonObject();
        user.addProperty("type", 2);
        user.addProperty("ownerCategoryTitle", "经销商");
        user.addProperty("ownerDepartmentTitle", "华东区");
        View seller = host(new MainMineFragment()).getView();
        screenWhen(seller, "华东区");
        assertEquals(View.VISIBLE, seller.findViewById(R.id.bid_project).getVisibility());
        assertEquals(View.GONE, seller.findViewById(R.id.tv_my_question).getVisibility());
    }

    /** HOME-14: the Mine tab's entries open their screens; logged out, any of them asks to log in. */
    @Test
    public void mineEntriesOpenTheirScreens() throws Exception {
        View out = host(new MainMineFragment()).getView();
        tap(out.findViewById(R.id.ll_all_order));
        // Logged out, this entry is routed to the login path instead of its own screen.
        assertEquals("/login/LoginActivity", routed());

        login();
        View mine = host(new MainMineFragment()).getView();
        // ids and paths are parallel arrays, pairing each entry with its route; adding an entry
        // means adding to both at the same index.
        int[] ids = {R.id.ll_prepare_pay, R.id.iv_setting, R.id.tv_name, R.id.column_my_feedback, R.id.tv_my_question,
                R.id.column_bill_manager, R.id.ll_refund_after_sale, R.id.column_kefu, R.id.tv_my_leavel, R.id.column_qa};
        String[] paths = {"/proudctorder/MyOrderActivity", "/user/SettingActivity", "/user/UserMessageActivity", "/address_manager/",
                "/user/UserQuestionAnswerActivity", "/proudctorder/BillManagerAtivity", "/proudctorder/RefundAfterSaleActivity",
                "/user/CustomerInfoActivity", "/user/UserLeaveMessageActivity", "/user/UserLeaveQAActivity"};
        for (int i = 0; i < ids.length; i++) {
            tap(mine.findViewById(ids[i]));
            // Each routed() call consumes that tap's started intent or lost path, so the next
            // iteration reads only its own.
            assertEquals(paths[i], routed());
        }
        tap(mine.findViewById(R.id.column_contact));
        // This entry starts the system-message activity directly, which the test checks by its
        // class rather than by a route.
        assertTrue(next() instanceof UserSystemMessageActivity);
    }

    /** HOME-15: the service contact, dialled on a tap; without one the placeholder contact shows. */
    @Test
    public void serviceContactDials() throws Exception {
        login();
        View mine = host(new MainMineFragment()).getView();
        tap(mine.findViewById(R.id.tv_my_lianxiren));
        Activity contacts = next();
        String text = texts(contacts.getWindow().getDecorView());
        assertTrue(text, text.contains("服务联系人\n客服小李\n400-800-8000"));
        // Tapping the contact's name reaches its clickable row, which must start a dial intent
        // carrying the tel: number.
        tapText(contacts.findViewById(R.id.linear_root), "客服小李");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8000", dial.getDataString());

        // After the phone is removed and the user logs in again, the same, not re-hosted, view's
        // tap must open contacts showing the placeholder contact.
        server.rows("users").get(0).getAsJsonObject().remove("serviceContactPhone");
        login();
        tap(mine.findViewById(R.id.tv_my_lianxiren));
        assertTrue(texts(next().getWindow().getDecorView()).contains("示例客服\n400-000-0000"));
    }
}

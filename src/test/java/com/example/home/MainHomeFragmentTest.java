/*
 * Hosts the Home tab fragment in a bare activity and checks what it renders from the fake server:
 * the dashboard, goods filtering by category tab, and the tool row for each role. Tests edit
 * server rows (goods, users) and then tap again, log in again or host a fresh fragment, so the
 * fragment's next load reads the edited data.
 */
package com.example.home;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.home.fragment.MainHomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainHomeFragmentTest extends HomeTestBase {

    /** HOME-1: the Home tab shows the server's banner, latest notice, recommended materials, categories, goods and posters. */
    @Test
    public void dashboardShowsTheServersHomeData() throws Exception {
        View home = host(new MainHomeFragment()).getView();
        // The notice title serves as the sign that the dashboard has loaded; the later checks read
        // the same views without waiting again.
        String screen = screenWhen(home, "五一劳动节发货安排通知");
        assertTrue(screen, screen.contains("PPR冷热水管技术资料") && screen.contains("铜球阀选型手册"));
        assertFalse("not recommended", screen.contains("YJV电力电缆载流量表"));
        assertTrue(screen, screen.contains("管材管件") && screen.contains("电线电缆"));
        // rows() lays the grid out first, so rows beyond the screen edge also have views whose
        // texts can be read.
        String goods = rows(home.findViewById(R.id.recycler_category));
        assertTrue(goods, goods.contains("PPR冷热水管\n¥8.50/米") && goods.contains("YJV电力电缆\n¥268.00/米"));
        assertFalse("off the shelf", goods.contains("RVV护套线（旧款）"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_banner).getVisibility());
        // The posters' pager is expected to hold exactly two pages.
        assertEquals(2, ((android.support.v4.view.ViewPager) home.findViewById(R.id.view_hot_pager)).getAdapter().getCount());

        tap(home.findViewById(R.id.iv_left_back));
        // On the first poster, the left arrow only shows a toast instead of paging.
        assertEquals("已经到第一个", ShadowToast.getTextOfLatestToast());

        tap(home.findViewById(R.id.linear_report));
        String notice = texts(next().getWindow().getDecorView());
        assertTrue(notice, notice.contains("系统消息") && notice.contains("5月1日至5月3日暂停发货，5月4日起恢复正常发货。"));
    }

    /** HOME-2: a category tab refills the goods grid with that category's goods; an empty one shows the empty text. */
    @Test
    public void categoryTabFiltersTheGoods() throws Exception {
        // Dropping unit from this goods row makes its price show bare, as the "¥189.00\n" check
        // below expects.
        server.rows("goods").get(3).getAsJsonObject().remove("unit");
        View home = host(new MainHomeFragment()).getView();
        screenWhen(home, "电线电缆");
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        RecyclerView grid = home.findViewById(R.id.recycler_category);

        tap(tabs.getTabAt(1).getCustomView());
        // Tab changes reload the grid, so the test waits on the adapter count rather than reading
        // at once.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        String goods = rows(grid);
        assertTrue(goods, goods.contains("BV铜芯电线\n¥189.00\n") && goods.contains("YJV电力电缆"));
        assertFalse(goods, goods.contains("PPR冷热水管"));

        // With the first three goods rows off sale, tab 0 is expected to yield no items and to
        // show the empty view.
        server.rows("goods").get(0).getAsJsonObject().addProperty("onSale", false);
        server.rows("goods").get(1).getAsJsonObject().addProperty("onSale", false);
        server.rows("goods").get(2).getAsJsonObject().addProperty("onSale", false);
        tap(tabs.getTabAt(0).getCustomView());
        waitFor(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_empty).getVisibility());
    }

    /** HOME-3: the tool row by role; login-gated entries ask a logged-out user to log in. */
    @Test
    public void toolButtonsFollowTheRole() throws Exception {
        View home = host(new MainHomeFragment()).getView();
        View tools = home.findViewById(R.id.linear_tools);
        assertEquals("销售订单\n品牌库\n知识问答\n资讯列表\n用户反馈\n", texts(tools));
        // tapText climbs from the label to the nearest clickable ancestor, so the tap hits the
        // whole entry.
        tapText(tools, "用户反馈");
        assertEquals("/login/LoginActivity", routed());
        tapText(tools, "知识问答");
        assertEquals("/user/UserQuestionAnswerActivity", routed());
        tapText(tools, "资讯列表");
        assertEquals("/home/InformationListActivity", routed());

        // Setting type 2 and an owner category on the user, then logging in again, switches the
        // row to the seller's entries.
        server.rows("users").get(0).getAsJsonObject().addProperty("type", 2);
        server.rows("users").get(0).getAsJsonObject().addProperty("ownerCategoryTitle", "经销商");
        login();
        View seller = host(new MainHomeFragment()).getView();
        View row = seller.findViewById(R.id.linear_tools);
        assertEquals("销售订单\n产品资料库\n投标项目\n资讯列表\n用户反馈\n", texts(row));
        tapText(row, "用户反馈");
        assertEquals("/home/NewUserFeedBackStateAct", routed());
        tapText(row, "产品资料库");
        assertEquals("产品资料库", ((android.widget.TextView) next().findViewById(R.id.tv_title)).getText().toString());

        // A menuList on the user replaces the role's row with those entries, in the list's order;
        // the wait covers the asynchronous reload.
        server.rows("users").get(0).getAsJsonObject().add("menuList", new com.google.gson.Gson().toJsonTree(new String[]{"7", "2"}));
        login();
        View custom = host(new MainHomeFragment()).getView();
        waitFor(() -> texts(custom.findViewById(R.id.linear_tools)).equals("投标项目\n品牌库\n"));
    }
}

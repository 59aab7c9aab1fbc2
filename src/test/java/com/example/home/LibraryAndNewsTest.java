/*
 * Drives the product library, product-data library, news and system-message screens opened by
 * their ARouter paths, checking each tab's list against the fake server's rows and that tapping a
 * row opens the right detail. Every check goes through tabPage: it waits until the pager has
 * enough pages, taps the tab's title in the indicator, confirms the pager moved, then waits for an
 * expected text on that page. Some tests change server rows before opening a screen so that its
 * first load sees the change, and server.reset() undoes those changes within a test.
 */
package com.example.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.home.activity.NormalSearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibraryAndNewsTest extends HomeTestBase {

    /**
     * Reads the title by the tv_title id, which each screen opened here carries.
     */
    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The tab's page once its list has loaded. */
    static String tabPage(Activity a, int tab, String expected) throws Exception {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The count must exceed the tab index before the title is looked up; tab 2, for example,
        // needs at least three pages, or tabTitle returns nothing to tap.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > tab);
        // tabTitle returns the tab-th child of the first LinearLayout found inside the indicator.
        tap(tabTitle(a.findViewById(R.id.magicIndicator), tab));
        // A tap that missed its title fails here, rather than later as a confusing text mismatch.
        assertEquals(tab, pager.getCurrentItem());
        return screenWhen(page(pager), expected);
    }

    /** HOME-7: all goods by category (SKIP_TYPE 1): the 全部 tab, a category's tab, the goods search. */
    @Test
    public void allGoodsByCategory() throws Exception {
        // The same path serves both libraries: SKIP_TYPE 1 gives this title, and 0 (below) gives
        // the product-data one.
        Activity a = open(ARouter.getInstance().build("/home/ProductLibraryActivity").withInt("SKIP_TYPE", 1));
        assertEquals("全部商品", title(a));
        String all = tabPage(a, 0, "BV铜芯电线");
        assertTrue(all, all.contains("PPR冷热水管\n销量320\n¥8.50/米") && all.contains("铜球阀"));
        // Tab 2 must lack the pipe row that tab 0 showed, which proves the tab filters rather than
        // repeats the full list.
        String cables = tabPage(a, 2, "YJV电力电缆");
        assertFalse(cables, cables.contains("PPR冷热水管"));
        // page() is called again so the tap searches only the page currently shown.
        tapText(page(a.findViewById(R.id.viewpager)), "YJV电力电缆");
        // getNextStartedActivity pops this intent, so the routed() call below reads the search
        // screen's start and not this one.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("商品详情", web.getStringExtra("tagTitle"));
        // The detail URL is the server base plus the item's h5 path with from=app appended.
        assertEquals(server.baseUrl() + "h5/pro/detail/202?from=app", web.getStringExtra("tagUrl"));
        tap(a.findViewById(R.id.iv_right));
        // routed() yields the ARouter path even when that screen belongs to a module absent from
        // this build, via the lost-route recorder.
        assertEquals("/home/HomeSearchProcuctActivity", routed());
    }

    /** HOME-8: the product-data library by category, and by one brand's types (as its brand page opens it). */
    @Test
    public void productDataByCategoryOrBrand() throws Exception {
        Activity a = open(ARouter.getInstance().build("/home/ProductLibraryActivity").withInt("SKIP_TYPE", 0));
        assertEquals("产品资料库", title(a));
        String all = tabPage(a, 0, "YJV电力电缆载流量表");
        assertTrue(all, all.contains("PPR冷热水管技术资料\nS4系列 PPR 管材规格与安装说明\n管材") && all.contains("铜球阀选型手册"));
        String pipes = tabPage(a, 1, "铜球阀选型手册");
        assertFalse(pipes, pipes.contains("YJV电力电缆载流量表"));
        tapText(page(a.findViewById(R.id.viewpager)), "铜球阀选型手册");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("产品详情", web.getStringExtra("tagTitle"));
        assertEquals(server.baseUrl() + "h5/pro/data/2?from=app", web.getStringExtra("tagUrl"));
        tap(a.findViewById(R.id.iv_right));
        Activity search = next();
        assertTrue(search instanceof NormalSearchActivity);
        // The search screen receives its product type as an int extra; the 0 default would make a
        // missing extra fail.
        assertEquals(17, search.getIntent().getIntExtra("proType", 0));

        // The row is changed before the brand-scoped screen opens, so that screen's first request
        // already sees brandId 2.
        server.rows("materials").get(0).getAsJsonObject().addProperty("brandId", 2);
        Activity brand = open(ARouter.getInstance().build("/home/ProductLibraryActivity").withInt("SKIP_TYPE", 0).withInt("brandId", 2));
        String types = tabPage(brand, 0, "铜球阀选型手册");
        assertTrue(types, types.contains("PPR冷热水管技术资料"));
        String valves = tabPage(brand, 2, "铜球阀选型手册");
        assertFalse(valves, valves.contains("PPR冷热水管技术资料"));
    }

    /** HOME-9: news by category, a news page with its pictures; the home banner opens its news too. */
    @Test
    public void newsByCategoryAndDetail() throws Exception {
        Activity a = open(ARouter.getInstance().build("/home/InformationListActivity"));
        assertEquals("资讯列表", title(a));
        String industry = tabPage(a, 0, "PPR管选购指南");
        // startsWith pins the order of the rows: the first row's title and time come before the
        // second title.
        assertTrue(industry, industry.startsWith("2024年建材市场走势分析\n2024-04-20 10:00:00\nPPR管选购指南"));
        String company = tabPage(a, 1, "华东新仓库正式启用");
        assertFalse(company, company.contains("PPR管选购指南"));
        tapText(page(a.findViewById(R.id.viewpager)), "华东新仓库正式启用");
        Activity detail = next();
        String text = screenWhen(detail.getWindow().getDecorView(), "华东仓库启用后");
        assertTrue(text, text.contains("资讯详情\n华东新仓库正式启用\n2024-04-25 09:00:00"));
        // A news item with no pictures hides the picture container entirely.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_show_bitmap).getVisibility());

        // Opening the detail with an id extra, as the banner does, must lay one picture view into
        // the container.
        Activity banner = open(ARouter.getInstance().build("/home/InfoMationDetailActivity").withString("id", "1"));
        screenWhen(banner.getWindow().getDecorView(), "2024年建材市场走势分析");
        assertEquals(1, ((LinearLayout) banner.findViewById(R.id.ll_show_bitmap)).getChildCount());
    }

    /** HOME-10: system notices and the (empty) notification tab; a notice's page. */
    @Test
    public void systemNoticesAndTheirPage() throws Exception {
        // Invalidating the notice row makes tab 0 show its empty text; reset() then restores the
        // row before the second open.
        server.rows("notices").get(0).getAsJsonObject().addProperty("isValid", false);
        Activity empty = open(ARouter.getInstance().build("/home/UserSystemMessageActivity"));
        tabPage(empty, 0, "暂无系统公告");

        server.reset();
        Activity a = open(ARouter.getInstance().build("/home/UserSystemMessageActivity"));
        String notices = tabPage(a, 0, "五一劳动节发货安排通知");
        assertTrue(notices, notices.contains("2024-04-28 09:00:00"));
        // Exact equality shows that the notification tab holds only its empty text and no rows.
        assertEquals("暂无通知信息\n", tabPage(a, 1, "暂无通知信息"));
        // The test returns to tab 0 first, because page() reads whichever page the pager shows
        // now.
        tap(tabTitle(a.findViewById(R.id.magicIndicator), 0));
        tapText(page(a.findViewById(R.id.viewpager)), "五一劳动节发货安排通知");
        String detail = texts(next().getWindow().getDecorView());
        assertTrue(detail, detail.contains("公告详情\n五一劳动节发货安排通知") && detail.contains("5月4日起恢复正常发货"));
    }
}

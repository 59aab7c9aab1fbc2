/*
 * Exercises the Home module's searching against the stub server: the category tree and one
 * category's goods, the goods search with sorting, the filter drawer and search history, and the
 * typed search whose proType selects product data, brands or leave messages. type() sets an
 * EditText and idles the main looper so text watchers and queued work run; confirm() finds a shown
 * DialogFragment, checks its message and taps OK. Results arrive asynchronously, so most checks
 * poll with waitFor on list rows or on an empty view's visibility.
 */
package com.example.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.home.fragment.MainHomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeSearchTest extends HomeTestBase {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Idling runs the text watcher's work before the caller checks anything.
        shadowOf(getMainLooper()).idle();
    }

    /** Confirms the NormalAlertDialog the screen shows with this message. */
    static void confirm(FragmentActivity a, String message) {
        // Takes the first DialogFragment whose dialog exists and fails if none is showing; the
        // message check guards against confirming the wrong dialog.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View d = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                assertTrue(texts(d), texts(d).contains(message));
                tap(d.findViewById(R.id.btn_ok));
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    /** HOME-4: the category tree from the Home tab, then one category's goods. */
    @Test
    public void categoryTreeOpensACategorysGoods() throws Exception {
        // The Home fragment is hosted on its own and waited on until its categories load.
        View home = host(new MainHomeFragment()).getView();
        screenWhen(home, "电线电缆");
        tap(home.findViewById(R.id.home_category_icon));
        Activity tree = next();
        View screen = tree.getWindow().getDecorView();
        RecyclerView grid = tree.findViewById(R.id.recyclerView_right);
        String right = rows(grid);
        // Before any choice the right grid shows the first category's tree.
        assertTrue(right, right.contains("给排水管\nPPR管\nPVC管"));
        // Choosing an item on the left replaces the grid with that category's tree.
        tapText(tree.findViewById(R.id.linear_left), "阀门");
        assertEquals("球阀\n铜球阀\n", rows(grid));

        // image_open opens the popup of all top categories; choosing one closes it and loads its
        // tree into the grid.
        tap(tree.findViewById(R.id.image_open));
        tapText(tree.findViewById(R.id.auto_label), "电线电缆");
        assertEquals(View.GONE, tree.findViewById(R.id.relative_popub).getVisibility());
        assertEquals("电线\nBV线\nRVV线\n电缆\nYJV电缆\n", rows(grid));

        tapText(grid, "YJV电缆");
        Activity list = next();
        String goods = screenWhen(list.getWindow().getDecorView(), "YJV电力电缆");
        assertTrue(goods, goods.contains("YJV电缆") && goods.contains("YJV电力电缆\n销量45\n¥268.00/米"));
        tapText(list.findViewById(R.id.recyclerView), "YJV电力电缆");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Goods open as a web page whose tagUrl extra is the server's product detail URL, here for
        // id 202 with from=app.
        assertEquals(server.baseUrl() + "h5/pro/detail/202?from=app", web.getStringExtra("tagUrl"));

        // Category 2112 has no goods, so the empty view must appear.
        Activity empty = open(ARouter.getInstance().build("/home/HomeCategoryListActivity").withString("id", "2112").withString("title", "RVV线"));
        waitFor(() -> empty.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    /** HOME-5: goods search by keyword, sorted, filtered in the drawer; the history and its clearing. */
    @Test
    public void goodsSearchSortsFiltersAndKeepsHistory() throws Exception {
        Activity a = open(ARouter.getInstance().build("/home/HomeSearchProcuctActivity"));
        View brands = a.findViewById(R.id.tv_brand_tab);
        // The brand tabs are waited for so the filter drawer has them later.
        waitFor(() -> texts(brands).contains("日丰"));
        RecyclerView list = a.findViewById(R.id.recycler);
        type(a, R.id.tv_search, "管");
        // The keyword matches exactly two goods.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // linear_tab2 puts PVC-U first; tapping linear_tab3 twice reverses its order, so that tab
        // toggles direction.
        tap(a.findViewById(R.id.linear_tab2));
        waitFor(() -> rows(list).startsWith("PVC-U排水管\n¥15.00/米\n销量 150\nPPR冷热水管"));
        tap(a.findViewById(R.id.linear_tab3));
        waitFor(() -> rows(list).startsWith("PPR冷热水管"));
        tap(a.findViewById(R.id.linear_tab3));
        waitFor(() -> rows(list).startsWith("PVC-U排水管"));

        type(a, R.id.tv_search, "");
        type(a, R.id.tv_search, "阀");
        waitFor(() -> rows(list).equals("铜球阀\n¥32.00/个\n销量 80\n"));
        tap(a.findViewById(R.id.linear_tab4));
        // Brand 联塑 with a minimum price of 10 leaves no goods for 阀, so the empty view shows;
        // reset and confirm bring the list back.
        tapText(brands, "联塑");
        type(a, R.id.edit_price_left, "10");
        tap(a.findViewById(R.id.tv_sure));
        waitFor(() -> a.findViewById(R.id.relative_empty).getVisibility() == View.VISIBLE);
        tap(a.findViewById(R.id.linear_tab4));
        tap(a.findViewById(R.id.tv_reset));
        tap(a.findViewById(R.id.tv_sure));
        waitFor(() -> list.getVisibility() == View.VISIBLE && rows(list).startsWith("铜球阀"));

        type(a, R.id.tv_search, "");
        View history = a.findViewById(R.id.relative_history);
        // Clearing the box shows the history, here in the order the keywords were searched.
        assertEquals("历史搜索\n管\n阀\n", texts(history));
        // Tapping a history entry runs that search again.
        tapText(history, "管");
        waitFor(() -> list.getVisibility() == View.VISIBLE && rows(list).contains("PPR冷热水管"));

        type(a, R.id.tv_search, "");
        tap(a.findViewById(R.id.iv_delete));
        // Clearing needs confirmation; afterwards only searches made after the clear are listed.
        confirm((FragmentActivity) a, "确定清除历史记录吗？");
        assertEquals(View.GONE, history.getVisibility());
        type(a, R.id.tv_search, "电");
        waitFor(() -> rows(list).contains("BV铜芯电线"));
        type(a, R.id.tv_search, "");
        assertEquals("历史搜索\n电\n", texts(history));
        tap(a.findViewById(R.id.tv_cancel));
        assertTrue(a.isFinishing());
    }

    /** HOME-6: the typed search: product data (17), brands (19) and leave messages (20), each with its history. */
    @Test
    public void typedSearchFindsProductDataBrandsAndMessages() throws Exception {
        // proType 17 searches product data; each result row shows title, description and category.
        Activity data = open(ARouter.getInstance().build("/home/NormalSearchActivity").withInt("proType", 17));
        RecyclerView list = data.findViewById(R.id.recyclerView);
        type(data, R.id.tv_search, "铜球阀");
        waitFor(() -> rows(list).equals("铜球阀选型手册\nDN15-DN50 铜球阀压力等级与选型\n阀门\n"));
        tapText(list, "铜球阀选型手册");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Product data opens its data page by id, here id 2.
        assertEquals(server.baseUrl() + "h5/pro/data/2?from=app", web.getStringExtra("tagUrl"));
        type(data, R.id.tv_search, "水泥");
        // No match shows the empty view, and the failed keyword does not enter the history checked
        // below.
        waitFor(() -> data.findViewById(R.id.relative_empty).getVisibility() == View.VISIBLE);
        type(data, R.id.tv_search, "");
        View history = data.findViewById(R.id.relative_history);
        assertEquals("历史搜索\n铜球阀\n", texts(history));
        tap(data.findViewById(R.id.iv_delete));
        // This screen's dialog message ends with a different mark from the goods search's, so
        // confirm() is given it exactly.
        confirm((FragmentActivity) data, "确定清除历史记录吗!");
        assertEquals(View.GONE, history.getVisibility());

        // login() comes before the brand and message searches; a brand row routes to the brand
        // detail screen.
        login();
        Activity brands = open(ARouter.getInstance().build("/home/NormalSearchActivity").withInt("proType", 19));
        RecyclerView grid = brands.findViewById(R.id.recyclerView);
        type(brands, R.id.tv_search, "日丰");
        waitFor(() -> rows(grid).equals("日丰\n"));
        tapText(grid, "日丰");
        assertEquals("/user/BrandDetailActivity", routed());

        Activity messages = open(ARouter.getInstance().build("/home/NormalSearchActivity").withInt("proType", 20));
        RecyclerView found = messages.findViewById(R.id.recyclerView);
        type(messages, R.id.tv_search, "发票");
        waitFor(() -> rows(found).startsWith("发票抬头可以修改吗？"));
        // Message search returns rows for the keyword only; the row mentioning 订单1003 must not be
        // among them.
        assertFalse(rows(found), rows(found).contains("订单1003"));
    }
}

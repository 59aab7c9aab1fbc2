/*
 * Exercises the invoice screens against the stub server: the status tabs with paging, keyword
 * search, the detail screen with its parcel and sales-order links, and the request form's pickers.
 * Each test logs in, may seed extra invoice rows on the server, opens the screen through a route
 * or Robolectric, then waits until the expected text appears. Lists are checked in two ways:
 * through the fragment's data list, for counts and fields, and through the rendered texts, for
 * what a user sees.
 */
package com.android.proudctorder.bill;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseFragment;
import com.android.common.bean.BillBean;
import com.android.common.widget.SwitchView;
import com.android.proudctorder.BillTestBase;
import com.android.proudctorder.R;
import com.android.proudctorder.bill.frg.BillListFragment;
import com.android.proudctorder.order.NewWuLiuInfoActivity;
import com.android.proudctorder.produce.ProduceOrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** BILL-1..5: invoices by state, search, detail with its parcel and sales order, the request form, a new header. */
public class BillTest extends BillTestBase {

    /** BILL-1: the Mine tab's 发票管理 route; 未开票 pages through 12 invoices, the 已邮寄 tab lists the posted one. */
    @Test
    public void invoicesByStatusTabsWithPaging() throws Exception {
        login();
        // Adds 11 copies of invoice 5001 with ids 5100–5110 and createTimes one millisecond apart,
        // so with the original the unbilled tab should hold 12 rows.
        for (int i = 0; i < 11; i++) {
            JsonObject copy = StubServer.copy(server.find("invoices", "id", "5001"));
            copy.addProperty("id", 5100 + i);
            copy.addProperty("createTime", 1700000000000L - i);
            server.rows("invoices").add(copy);
        }
        // The activity's fields (fragments, viewPager) are read directly, so the tab order is
        // fixed: index 0 is 未开票 and index 2 is 已邮寄.
        BillManagerAtivity a = open(ARouter.getInstance().build("/proudctorder/BillManagerAtivity"));
        BillListFragment first = (BillListFragment) a.fragments.get(0);
        // The live list the fragment fills, so the waits below see each page as it is appended.
        List<BillBean.ListBean> unbilled = first.getDataList();
        // The first load stops at 10 rows; only scrolling to the end requests the remaining 2.
        waitFor(() -> unbilled.size() == 10);
        scrollToEnd(first.getRecyclerView());
        waitFor(() -> unbilled.size() == 12);
        // Collecting ids in a set catches a row loaded twice across pages: 12 rows with 12
        // distinct ids means no overlap.
        Set<Integer> ids = new HashSet<>();
        for (BillBean.ListBean row : unbilled) {
            ids.add(row.id);
            // Every row, from both pages, must carry status 1.
            assertEquals(1, row.status);
        }
        assertEquals(12, ids.size());

        tap(a.findViewById(R.id.magic_indicator), "已邮寄");
        // Tapping the indicator label moves the pager to page 2.
        assertEquals(2, a.viewPager.getCurrentItem());
        String posted = screenWhen(a.fragments.get(2).rootView, "滨江商务中心");
        // The unbilled invoice's address must not appear on the posted tab.
        assertTrue(posted, posted.contains("已邮寄") && posted.contains("¥6000.00") && !posted.contains("江北新区人才公寓"));
    }

    /** BILL-2: the search icon; every row shows its own state, a cancelled one too; a keyword keeps the matching invoice, another none. */
    @Test
    public void searchInvoicesByKeyword() throws Exception {
        login();
        // Adds a copy of invoice 5002 with status 4, so the search screen has one row in each of
        // the four states.
        JsonObject cancelled = server.find("invoices", "id", "5002").deepCopy();
        cancelled.addProperty("id", 5005);
        cancelled.addProperty("status", 4);
        server.rows("invoices").add(cancelled);
        BillManagerAtivity a = open(ARouter.getInstance().build("/proudctorder/BillManagerAtivity"));
        a.findViewById(R.id.fl_toobar_right).performClick();
        BillSearchActivity search = next();
        String all = screenWhen(search, "滨江商务中心");
        assertTrue(all, all.contains("未开票") && all.contains("已开票") && all.contains("已邮寄") && all.contains("已取消"));

        // Runs a keyword search and then checks that only the matching invoice is left in the
        // list.
        search(search, "滨江");
        BillListFragment list = search.listFragment;
        // Waits on the data list, not the screen, because the earlier results are still rendered
        // until the new ones arrive.
        waitFor(() -> list.getDataList().size() == 1);
        String found = texts(list.rootView);
        assertTrue(found, found.contains("滨江商务中心") && found.contains("已邮寄") && !found.contains("临港科技园"));

        search(search, "西湖");
        // An unmatched keyword empties the list and shows the fragment's empty message instead.
        screenWhen(list.rootView, "你还没有开票记录");
        assertTrue(list.getDataList().isEmpty());
    }

    /** BILL-3: 发票详情 of the posted invoice: lines and total, latest trace; its parcel's traces; its sales order. */
    @Test
    public void invoiceDetailWithParcelAndSalesOrder() throws Exception {
        login();
        BillManagerAtivity a = open(ARouter.getInstance().build("/proudctorder/BillManagerAtivity"));
        BaseFragment posted = a.fragments.get(2);
        // The posted tab loads on its own, so the test waits for its row before tapping into it.
        screenWhen(posted.rootView, "滨江商务中心");
        tap(posted.rootView, "发票详情");
        BillDetailActivity detail = next();
        // Waits for the latest trace line, which arrives after the invoice data, so all the other
        // fields have been rendered by then.
        String screen = screenWhen(detail, "[杭州市] 已签收，签收人：前台");
        assertTrue(screen, screen.contains("已邮寄") && screen.contains("顺丰速运:") && screen.contains("SF2468013579")
                && screen.contains("杭州蓝峰装饰工程有限公司") && screen.contains("HT-2024-005") && screen.contains("PVC-110")
                && screen.contains("15.00/米") && screen.contains("共1种类型商品 合计：") && screen.contains("¥6000.00"));

        // Clicked directly because the card's id is known; the next screen shows the parcel's full
        // trace list.
        detail.findViewById(R.id.card_address).performClick();
        NewWuLiuInfoActivity parcel = next();
        screenWhen(parcel, "[上海市] 顺丰速运已收取快件");

        // Tapping the text climbs to its clickable parent, which opens the sales order linked to
        // this invoice.
        tap(detail.getWindow().getDecorView(), "查看订单");
        ProduceOrderDetailActivity order = next();
        screenWhen(order, "XS202404200005");
    }

    /** BILL-3, an invoice not made out yet: no parcel card, no trace asked for. */
    @Test
    public void unbilledInvoiceHasNoParcel() throws Exception {
        login();
        BillManagerAtivity a = open(ARouter.getInstance().build("/proudctorder/BillManagerAtivity"));
        screenWhen(a.fragments.get(0).rootView, "江北新区人才公寓");
        tap(a.fragments.get(0).rootView, "发票详情");
        BillDetailActivity detail = next();
        String screen = screenWhen(detail, "BV-25");
        assertTrue(screen, screen.contains("未开票") && screen.contains("¥7560.00") && !screen.contains("顺丰速运"));
        // isShown is false when the card or any parent is hidden, so the check holds however the
        // card is hidden.
        assertFalse(detail.findViewById(R.id.card_address).isShown());
    }

    /** BILL-4: the request form's 发票类型 picker: nothing chosen asks for a choice; the chosen type fills the form. */
    @Test
    public void invoiceRequestFormChoosesType() throws Exception {
        login();
        // An empty Intent is enough here: the form opens with no invoice preselected.
        BillApplyActivity form = Robolectric.buildActivity(BillApplyActivity.class, new Intent()).setup().get();
        form.findViewById(R.id.tv_bill_type).performClick();
        // Shows the dialog fragment at once, so it can be found by its tag on the next line.
        form.getFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) form.getFragmentManager().findFragmentByTag("BillTypeDialog");
        tap(dialog.getView(), "确定");
        // Confirming with no type chosen shows a toast; the dialog stays open for the choice
        // below.
        assertEquals("请选择发票类型", ShadowToast.getTextOfLatestToast());

        tap(dialog.getView(), "增值税专用发票");
        tap(dialog.getView(), "确定");
        assertEquals("增值税专用发票", ((TextView) form.findViewById(R.id.tv_bill_type)).getText().toString());
        // After a valid choice the dialog removes itself and the form's field shows the chosen
        // type.
        assertFalse(dialog.isAdded());
    }

    /** BILL-5: 发票抬头 → 新增发票抬头; the two kinds act as a radio pair. */
    @Test
    public void newInvoiceHeaderKindsActAsPair() throws Exception {
        login();
        BillApplyActivity form = Robolectric.buildActivity(BillApplyActivity.class, new Intent()).setup().get();
        form.findViewById(R.id.tv_bill_header).performClick();
        form.getFragmentManager().executePendingTransactions();
        // The header picker is a dialog fragment too; its "新增发票抬头" entry opens the header editor.
        tap(form.getFragmentManager().findFragmentByTag("HeaderChooseDialog").getView(), "新增发票抬头");
        NewBillHeaderActivity header = next();
        SwitchView company = header.findViewById(R.id.switch1);
        SwitchView person = header.findViewById(R.id.switch2);
        // A company header is the default; clicking either switch turns it on and the other off.
        assertTrue(company.getState() && !person.getState());
        person.performClick();
        assertTrue(!company.getState() && person.getState());
        company.performClick();
        assertTrue(company.getState() && !person.getState());
    }

    /**
     * Sets the text and then fires the keyboard's search action, which is what submits the search
     * here.
     */
    private static void search(BillSearchActivity screen, String keyword) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}

/*
 * Robolectric tests for project inquiries: the list opening an inquiry read-only, and a new
 * inquiry filled in and submitted. Each test logs in, opens the list by route, waits for the
 * adapter, and uses 十 to reach the same InquiryDetailActivity used as an editable form. The
 * submitted inquiry is then looked up in the stub server's enquiries by project name and checked
 * for the picked address and both product rows.
 */
package com.android.user;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.dialog.AddressChooseDialog;
import com.android.user.activity.InquiryDetailActivity;
import com.android.user.activity.InquiryListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** USER-8, USER-9: my project inquiries and a new one. */
public class UserInquiryTest extends UserTestBase {

    /** USER-8: 我的项目咨询 → a row → the inquiry read-only, "--" for what was left blank. */
    @Test
    public void inquiryListOpensDetail() throws Exception {
        login();
        InquiryListActivity list = open(ARouter.getInstance().build("/user/InquiryListActivity"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // One seeded inquiry must be loaded before the row can be tapped.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        tapText(laidOut(rows), "浦东某小区给排水工程");
        InquiryDetailActivity detail = next();
        String screen = screenWhen(detail, "PPR冷热水管");
        // The blank landline shows "--" on the line after its label.
        assertTrue(screen, screen.contains("项目咨询详情") && screen.contains("DN25") && screen.contains("200")
                && screen.contains("上海市/上海市/浦东新区") && screen.contains("固定电话\n--"));
        // Read-only means neither a submit nor a delete action appears.
        assertTrue(screen, !screen.contains("提交") && !screen.contains("删除"));
    }

    /** USER-9: 十 → the form; blanks are refused; two product rows and an address from the picker are sent. */
    @Test
    public void submitInquiryWithTwoProducts() throws Exception {
        login();
        InquiryListActivity list = open(ARouter.getInstance().build("/user/InquiryListActivity"));
        tapText(list.getWindow().getDecorView(), "十");
        InquiryDetailActivity form = next();
        tap(form.findViewById(R.id.tv_commit));
        // An empty submit is refused with a toast and the form stays open.
        assertEquals("信息请填写完整", ShadowToast.getTextOfLatestToast());

        // linear_product holds one view per product row; the first row exists before any is added.
        LinearLayout products = form.findViewById(R.id.linear_product);
        type(products.getChildAt(0), R.id.ed_product_name, "PVC-U排水管");
        // Adding a product appends a second row at index 1, labelled 产品明细2.
        tapText(products, "+ 添加产品");
        type(products.getChildAt(1), R.id.ed_product_name, "铜球阀");
        type(products.getChildAt(1), R.id.ed_name_number, "30");
        assertTrue(texts(products).contains("产品明细2"));
        ((EditText) form.findViewById(R.id.ed_product_name)).setText("临港仓库");
        ((EditText) form.findViewById(R.id.ed_product_address)).setText("上海市临港新片区");
        ((EditText) form.findViewById(R.id.ed_company_name)).setText("上海某建设有限公司");
        ((EditText) form.findViewById(R.id.ed_detail_address)).setText("临港大道8号");
        ((EditText) form.findViewById(R.id.ed_name_person)).setText("王工");
        ((EditText) form.findViewById(R.id.ed_person_phone)).setText("13900000009");
        // Tapping the address field opens AddressChooseDialog, taken as the form's only fragment.
        tap(form.findViewById(R.id.ed_name_address));
        AddressChooseDialog picker = (AddressChooseDialog) form.getSupportFragmentManager().getFragments().get(0);
        for (String place : new String[]{"浙江省", "杭州市", "西湖区"}) {
            // Province, city and district are tapped in this order, and the recycler is laid out
            // again before each tap; the three picks are later expected joined with slashes.
            tapText(laidOut(picker.getDialog().findViewById(R.id.recycler)), place);
        }
        tap(form.findViewById(R.id.tv_commit));
        waitFor(form::isFinishing);

        // The inquiry is found by the project name typed on the form.
        JsonObject sent = StubServer.current().find("enquiries", "projectName", "临港仓库");
        assertEquals("浙江省/杭州市/西湖区", StubServer.str(sent, "contactAddress"));
        assertEquals(2, sent.getAsJsonArray("productList").size());
        // The quantity typed as "30" in the second row must be sent as the number 30.
        assertEquals(30, StubServer.num(sent.getAsJsonArray("productList").get(1).getAsJsonObject(), "num"));
        RecyclerView rows = ((InquiryListActivity) open(ARouter.getInstance().build("/user/InquiryListActivity"))).findViewById(R.id.recyclerView);
        // Reopening the list shows the seeded inquiry and the new one.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    /**
     * Looks the field up inside the given row, not the whole form, because every product row uses
     * the same view ids.
     */
    private static void type(android.view.View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }
}

/*
 * Robolectric tests for the contract screens: the contract list and detail, a contract's
 * shipments, the shipment logistics page and invoice requests. Every test logs in first; the
 * shipment screen is reached once from a contract's detail and otherwise opened directly by route
 * with an id (501, or 3004 for an invoiced sales-order shipment). Checks read the rendered text,
 * the intents started, an HTTP fetch of the logistics page, and the shipment record the stub
 * server holds.
 */
package com.android.user;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.user.activity.HTConstractDetailActivity;
import com.android.user.activity.HTConstractFhDetailActivity;
import com.android.user.activity.MyHTContractListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** USER-5..7: contracts, their shipments with logistics, and shipment invoices. */
public class UserContractTest extends UserTestBase {

    /** USER-5: 我的合同 → the cards → one card → its detail, demand and supply company each in its row, dates as days. */
    @Test
    public void contractListOpensDetail() throws Exception {
        login();
        MyHTContractListActivity list = open(ARouter.getInstance().build("/user/MyHTContractListActivity"));
        String screen = screenWhen(list, "配电线缆供货合同");
        // A product name and its figures must sit on consecutive lines of the screen text.
        assertTrue(screen, screen.contains("20000/50000") && screen.contains("PPR冷热水管 DN25\n800/2000"));
        tapText(list.findViewById(R.id.linear_root), "浦东某小区给排水管材采购合同");
        HTConstractDetailActivity detail = next();
        screen = screenWhen(detail, "HT2024001");
        // Label and value are on consecutive lines, so each company is checked in its own row.
        assertTrue(screen, screen.contains("需求单位\n上海某建设有限公司") && screen.contains("供应单位\n联塑管业有限公司"));
        // The expected day is formatted from the seeded timestamp with the same pattern, locale
        // and default time zone as the screen, so the check holds in any zone.
        String signed = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(1712700000000L));
        assertEquals(signed, ((TextView) detail.findViewById(R.id.tv_right_date)).getText().toString());
    }

    /** USER-6: a contract's 发货详情 → its shipments with products → 物流详情 opens the shipment's logistics page. */
    @Test
    public void shipmentsAndLogistics() throws Exception {
        login();
        // The detail is opened directly with contract id 501 rather than through the list.
        HTConstractDetailActivity detail = open(ARouter.getInstance().build("/user/HTConstractDetailActivity").withString("id", "501"));
        tapText(detail.getWindow().getDecorView(), "发货详情");
        HTConstractFhDetailActivity shipments = next();
        String screen = screenWhen(shipments, "发货单号：FH2024050002");
        // Waiting for the second shipment number before checking the first ensures the whole list
        // has loaded.
        assertTrue(screen, screen.contains("发货单号：FH2024050001") && screen.contains("PPR冷热水管 DN25\n500米"));
        LinearLayout cards = shipments.findViewById(R.id.linear_root);
        // The first card is shipment 7001, as the logistics URL it opens shows.
        tap(cards.getChildAt(0).findViewById(R.id.tv_address_detail));
        Intent web = started();
        assertEquals("物流详情", web.getStringExtra("tagTitle"));
        String url = web.getStringExtra("tagUrl");
        // startsWith leaves room for anything the screen appends after the shipment id.
        assertTrue(url, url.startsWith(server.baseUrl() + "h5/my/sendLog/7001"));
        try (InputStream in = new URL(url).openStream()) {
            // The page is fetched from the stub server over HTTP; the \A delimiter makes Scanner
            // return the whole body as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("发货单号：FH2024050001"));
        }
    }

    /** USER-7: 索要发票 on a shipment not invoiced → requested (greyed, server records it); an invoiced one opens its invoice. */
    @Test
    public void requestOrViewShipmentInvoice() throws Exception {
        login();
        HTConstractFhDetailActivity shipments = open(ARouter.getInstance().build("/user/HTConstractFhDetailActivity").withString("id", "501"));
        screenWhen(shipments, "发货单号：FH2024050001");
        TextView ask = ((LinearLayout) shipments.findViewById(R.id.linear_root)).getChildAt(0).findViewById(R.id.tv_need_fapiao);
        tap(ask);
        // The request is asynchronous, so the test waits for its success toast.
        waitFor(() -> ShadowToast.showedToast("已成功索要发票~"));
        assertFalse(ask.isEnabled());
        // The stub server's shipment 7001 must now have isRequest true; the default false makes a
        // missing field fail.
        assertTrue(StubServer.bool(StubServer.current().find("shipments", "informId", "7001"), "isRequest", false));

        // a sales order's shipment that is invoiced: 开票详情 opens the invoice
        shipments = open(ARouter.getInstance().build("/user/HTConstractFhDetailActivity").withString("id", "3004"));
        // Shipment 3004 belongs to a sales order and is already invoiced, so its card shows 已开票
        // and offers 开票详情.
        screenWhen(shipments, "已开票");
        tapText(shipments.getWindow().getDecorView(), "开票详情");
        Intent bill = started();
        assertEquals("com.android.proudctorder.bill.BillDetailActivity", bill.getComponent().getClassName());
        // The bill id is passed as a string extra, not an int.
        assertEquals("5002", bill.getStringExtra("bill_id"));
    }
}

package com.android.proudctorder.refund;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.proudctorder.BillTestBase;
import com.android.proudctorder.R;
import com.android.proudctorder.order.OrderSearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** REFUND-1..2: the refunds / after-sale list and its search. */
public class RefundAfterSaleTest extends BillTestBase {

    /** REFUND-1: the Mine tab's 退款/售后 route lists the refund with its state and amount; coming again shows a refund the server moved on in its new state. */
    @Test
    public void refundsList() throws Exception {
        login();
        RefundAfterSaleActivity a = open(ARouter.getInstance().build("/proudctorder/RefundAfterSaleActivity"));
        String screen = screenWhen(a, "退款单号：TK202405031000001");
        assertTrue(screen, screen.contains("退款/售后") && screen.contains("退款中") && screen.contains("铜球阀")
                && screen.contains("x5") && screen.contains("退款金额：¥160.00"));

        // Moves refund 1 on the server between visits; only a fresh open shows the new state.
        server.find("refunds", "refundId", "1").addProperty("refundStatus", 3);
        a.finish();
        screenWhen(open(ARouter.getInstance().build("/proudctorder/RefundAfterSaleActivity")), "退款成功");
    }

    /** REFUND-2: the search icon opens the order search for refunds; a goods keyword finds the refund, another none. */
    @Test
    public void searchRefunds() throws Exception {
        login();
        RefundAfterSaleActivity a = open(ARouter.getInstance().build("/proudctorder/RefundAfterSaleActivity"));
        a.findViewById(R.id.fl_toobar_right).performClick();
        OrderSearchActivity search = next();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("铜球阀");
        String found = screenWhen(search, "退款单号：TK202405031000001");
        // The other refund does not match the keyword.
        assertTrue(found, !found.contains("TK202404131000002"));
        box.setText("电缆");
        String none = screenWhen(search, "暂无退款售后订单");
        assertTrue(none, !none.contains("TK202405031000001"));
        // The data list itself is empty, not only the empty text on screen.
        assertEquals(0, ((RefundAfterSaleFragment) search.getSupportFragmentManager().getFragments().get(0)).getDataList().size());
    }
}

/*
 * Stand-in for the Alipay SDK (com.alipay.sdk, not served by any registry): only the members this
 * app calls. There is no Alipay cashier on this machine, so payV2 answers "not paid": resultStatus
 * "6001" (user cancelled), memo "用户取消", result "".
 *
 * Test hook: PayTask.setNextResultForTest("9000") makes the next payV2 call (one call only) answer
 * with that resultStatus instead. Nothing else in the app can make a payment succeed.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PayTask {

    private static final String STATUS_USER_CANCELLED = "6001";
    private static final AtomicReference<String> nextResultForTest = new AtomicReference<>();

    public PayTask(Activity activity) {
    }

    /** Test hook, see the header: resultStatus for the next payV2 call only. */
    public static void setNextResultForTest(String resultStatus) {
        nextResultForTest.set(resultStatus);
    }

    /** Pays orderInfo; blocks until the cashier closes. Keys: resultStatus, memo, result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored; the real SDK sends the order to Alipay's
        // cashier.
        String status = nextResultForTest.getAndSet(null);
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            result.put("resultStatus", STATUS_USER_CANCELLED);
            result.put("memo", "用户取消");
        } else {
            result.put("resultStatus", status);
            result.put("memo", "");
        }
        result.put("result", "");
        return result;
    }
}

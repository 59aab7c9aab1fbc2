package com.android.common.utils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Screens opened from several places.
 */
public class IntentUtils {

    /**
     * "联系客服": opens the customer-service centre (客服中心, the same route as the 客服中心 row of
     * the Mine tab).
     */
    public static void startToCustorme() {
        // The route string must match the path registered for the target activity.
        ARouter.getInstance().build("/user/CustomerInfoActivity").navigation();
    }
}

package com.android.common.utils;

import android.util.Log;

/**
 * Plain logging under the tag "LogUtil".
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    /**
     * Unlike DkLogUtils, this logs always, with no on/off switch.
     */
    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}

/*
 * Gates Android logging behind one static switch, which stays false until init turns it on. i and
 * e log under the tag given to init, while d takes its own tag.
 */
package com.android.common.utils;

import android.util.Log;

/**
 * Log switch and tag, set once by BaseApplication.
 */
public class DkLogUtils {

    private static boolean showLog;
    private static String logTag = "DkLogUtils";

    public static void init(boolean isShowLog, String tag) {
        showLog = isShowLog;
        logTag = tag;
    }

    public static void d(String tag, Object msg) {
        if (showLog) {
            // String.valueOf lets any object, including null, be logged as text.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (showLog) {
            Log.i(logTag, msg);
        }
    }

    public static void e(String msg) {
        if (showLog) {
            Log.e(logTag, msg);
        }
    }
}

/*
 * Stand-in for Tencent Bugly's crash reporter (com.tencent.bugly:crashreport). The registry's 2.6.6 AAR
 * has an empty classes.jar, and the later SDKs report to Tencent's servers, which this machine can't reach.
 * A plain stand-in: it only keeps the settings it is given. Only the members this app calls.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;
    private static boolean debug;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
    }
}

package com.android.common.utils;

import android.widget.Toast;

import com.android.common.BaseApplication;

/**
 * Short toasts on the application context.
 */
public class DkToastUtils {

    public static void showToast(String msg) {
        // Uses the application context, so callers need no Activity. Call it on a thread with a
        // Looper, normally the main thread.
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

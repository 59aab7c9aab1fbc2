package com.android.common.widget.statusbar.statusbar;

import android.app.Activity;
import android.content.Context;

/**
 * Status bar height and colour.
 */
public class StatusBarUtils {

    /**
     * Height in pixels of the system status bar, or 0 if the system does not name one.
     */
    public static int getStatusBarHeight(Context context) {
        // The platform dimen is looked up by name. An id of 0 means it was not found, hence the
        // fallback to 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Same rule as StatusBarUtil.setColor: nothing happens below API 21.
        StatusBarUtil.setColor(activity, color);
    }
}

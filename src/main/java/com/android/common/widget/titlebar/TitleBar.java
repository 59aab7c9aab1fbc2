package com.android.common.widget.titlebar;

import android.app.Activity;

/**
 * Short entry point to the same title bar that TitleBarBuilder fills in.
 */
public class TitleBar {

    /**
     * Each call returns a new builder. Nothing shows on screen until build().
     */
    public static TitleBarBuilder with(Activity activity) {
        return TitleBarBuilder.with(activity);
    }
}

package com.android.common.widget.titlebar;

/**
 * Called when the back area of the title bar is tapped, instead of closing the screen.
 */
public interface BackClickListener {

    /**
     * Setting one replaces the default finish(), so the listener must close the screen itself if
     * it should close.
     */
    void onBackClick();
}

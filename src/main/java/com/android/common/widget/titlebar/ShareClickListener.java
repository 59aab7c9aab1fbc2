package com.android.common.widget.titlebar;

/**
 * Called when the right icon or right text of the title bar is tapped.
 */
public interface ShareClickListener {

    /**
     * The right icon and the right text share one listener slot, and the last one set wins.
     */
    void onClick();
}

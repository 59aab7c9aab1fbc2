/*
 * Wraps one TitleBarBuilder and forwards each setter to it, returning itself so calls can be
 * chained. Nothing reaches the screen until build(), which hands over to the wrapped builder.
 */
package com.android.common.widget.toolbar;

import android.app.Activity;

import com.android.common.widget.titlebar.TitleBarBuilder;

/**
 * Fills in the same toolbar (layout_toolbar_common) as TitleBarBuilder. The right text has no
 * listener here: screens bind the click on tv_toolbar_right themselves.
 */
public class ToolbarBuilder {

    /**
     * Created for the activity, so the toolbar views are looked up in the activity's layout and
     * never in a fragment root.
     */
    private final TitleBarBuilder builder;

    private ToolbarBuilder(Activity activity) {
        builder = TitleBarBuilder.with(activity);
    }

    public static ToolbarBuilder with(Activity activity) {
        return new ToolbarBuilder(activity);
    }

    public ToolbarBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ToolbarBuilder setTitleColor(int color) {
        builder.setTitleColor(color);
        return this;
    }

    public ToolbarBuilder setLeftIcon(int resId) {
        builder.setLeftIcon(resId);
        return this;
    }

    public ToolbarBuilder setRightText(String text) {
        // Passing null means the wrapped build() installs no click listener on the right area.
        builder.setRightText(text, null);
        return this;
    }

    public ToolbarBuilder setRightTextColor(int color) {
        builder.setRightTextColor(color);
        return this;
    }

    public ToolbarBuilder setBackgroundColor(int color) {
        builder.setBackgroundColor(color);
        return this;
    }

    public void build() {
        builder.build();
    }
}

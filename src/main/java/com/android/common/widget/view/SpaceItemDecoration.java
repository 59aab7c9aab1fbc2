/*
 * Pads all four sides of every RecyclerView item by the same space, so neighbouring items end up
 * two spaces apart and edge items one space from the border.
 */
package com.android.common.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述：RecycleView条目四周填充间距
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are in pixels, so space is applied without any density conversion.
        outRect.set(space, space, space, space);
    }
}

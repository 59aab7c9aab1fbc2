/*
 * A single Runnable drives the auto-scroll. startAutoScroll sets the flag and posts it, and each
 * run moves one page and then posts itself again. Touch, attach and detach only cancel or repost
 * that same Runnable, so at most one move is pending at a time. The dot row is painted in draw()
 * from the adapter's count and the current item, and a page-change listener asks for a redraw so
 * the highlighted dot follows the page.
 */
package com.android.common.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import com.android.common.R;

/**
 * ViewPager that moves to the next page every few seconds once startAutoScroll() is called,
 * wrapping from the last page to the first, and that can draw a row of page dots over its
 * bottom edge. Scrolling pauses while the user touches the pager.
 */
public class AutoScrollViewPager extends ViewPager {

    public enum Indicator {
        CIRCLE
    }

    /**
     * Delay in milliseconds between two moves, counted from each post.
     */
    private static final long INTERVAL = 3000;

    /**
     * Stays false until startAutoScroll, and scheduleNext posts nothing while it is false.
     */
    private boolean autoScroll;
    private Indicator indicator;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    private int indicatorSelectedColor;
    private final int indicatorNormalColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // The modulo wraps around the end: with 4 pages, item 3 moves to (3 + 1) % 4 = 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // The task is posted again even with one page or no adapter, so scrolling begins once
            // more pages arrive.
            scheduleNext();
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorNormalColor = getResources().getColor(R.color.widgets_indicator_normal);
        indicatorSelectedColor = getResources().getColor(R.color.widgets_indicator_selected);
        // Redraw on every page change so the selected dot moves along with the page.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
        invalidate();
    }

    /**
     * Gravity.START / END / CENTER_HORIZONTAL place the dots along the bottom edge.
     */
    public void setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        invalidate();
    }

    public void setIndicatorSelectedColor(int color) {
        this.indicatorSelectedColor = color;
        invalidate();
    }

    public void startAutoScroll() {
        autoScroll = true;
        scheduleNext();
    }

    private void scheduleNext() {
        // Removing any pending post first means repeated calls still leave only one move queued.
        removeCallbacks(scrollTask);
        if (autoScroll) {
            postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pressing cancels the pending move so the page is not pulled from under the finger;
            // lifting or cancelling restarts the full interval.
            removeCallbacks(scrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleNext();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer after the view is attached again, but only if auto-scroll was
        // started.
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending move is cancelled before detaching so it cannot run on a view that has left
        // the window.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * The dots are drawn after the pages, shifted by the scroll offset so they stay in place
     * while the pages move.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        PagerAdapter adapter = getAdapter();
        // Zero or one page draws no dots.
        if (indicator == null || adapter == null || adapter.getCount() < 2) {
            return;
        }
        int count = adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float spacing = 10 * density;
        float margin = 12 * density;
        // The row spans from the first dot's left edge to the last dot's right edge: 4 dots at
        // density 2 give 3 × 20 + 2 × 6 = 72px.
        float rowWidth = (count - 1) * spacing + 2 * radius;
        // getAbsoluteGravity turns START and END into LEFT and RIGHT for the current layout
        // direction, so only those and the centred case need checking.
        int horizontal = Gravity.getAbsoluteGravity(indicatorGravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        float startX;
        if (horizontal == Gravity.RIGHT) {
            startX = getWidth() - margin - rowWidth;
        } else if (horizontal == Gravity.LEFT) {
            startX = margin;
        } else {
            startX = (getWidth() - rowWidth) / 2f;
        }
        // Adding getScrollX keeps the row at the same screen position while the pages scroll;
        // adding the radius moves from the row's left edge to the first dot's centre.
        startX += getScrollX() + radius;
        float y = getHeight() - margin;
        int current = getCurrentItem();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? indicatorSelectedColor : indicatorNormalColor);
            canvas.drawCircle(startX + i * spacing, y, radius, paint);
        }
    }
}

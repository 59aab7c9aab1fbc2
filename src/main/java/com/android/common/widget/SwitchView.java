/*
 * Draws a round mark whose look depends only on the checked flag, with the circle fitted inside
 * the padding. The flag changes only through setChecked or its alias setState, and a redraw is
 * requested only when the value really changes. onMeasure decides the size and onDraw reads the
 * flag, the padding and the screen density each time it runs.
 */
package com.android.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.android.common.R;
import com.android.common.utils.DkCommonUtils;

/**
 * Round check mark: a grey ring when unchecked, a filled circle with a white tick when checked.
 * It never changes by itself on a tap; the screen sets the state (setChecked / setState), usually
 * from a click listener on the view or on its row.
 */
public class SwitchView extends View {

    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        // Equal values return early, so setting the same state again does not trigger a redraw;
        // invalidate makes onDraw run again with the new flag.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    /**
     * Alias of setChecked, with the same skip on an unchanged value.
     */
    public void setState(boolean checked) {
        setChecked(checked);
    }

    public boolean getState() {
        return checked;
    }

    public boolean getCheckState() {
        return checked;
    }

    /**
     * wrap_content gives 20dp square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an exact size from the layout and caps the 20dp wish by an at-most
        // limit, so match_parent inside a 300px parent gives 300px.
        int size = DkCommonUtils.dip2px(getContext(), 20);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // The stroke is 1.5dp, so on a screen with density 3 it is 4.5px wide.
        float stroke = getResources().getDisplayMetrics().density * 1.5f;
        // Half the stroke is taken off the radius so the ring's outer edge stays inside the box: a
        // 60px box with a 4.5px stroke gives radius 27.75 and an outer edge at 30.
        float radius = Math.min(w, h) / 2f - stroke / 2;
        paint.setStrokeWidth(stroke);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(R.color.widgets_switch_checked));
            // The filled disc adds half a stroke back, so it covers exactly the area the ring's
            // outer edge encloses.
            canvas.drawCircle(cx, cy, radius + stroke / 2, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(getResources().getColor(R.color.widgets_switch_tick));
            // The shared Path is reset on every draw, otherwise the tick segments from earlier
            // frames would pile up.
            tick.reset();
            // The tick's points are fractions of the radius, so the mark scales with the view's
            // size.
            tick.moveTo(cx - radius * 0.45f, cy);
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tick.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getResources().getColor(R.color.widgets_switch_unchecked));
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}

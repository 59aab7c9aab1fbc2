// Stand-in for AutoLabelUI (com.dpizarro.autolabel.library; not served by any registry):
// only the members this app calls.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shows text labels left to right, wrapping onto a new row when a label does not fit. */
public class AutoLabelUI extends ViewGroup {

    public interface OnLabelClickListener {
        /** @param v the clicked {@link Label} */
        void onClickLabel(View v);
    }

    private AutoLabelUISettings mSettings = new AutoLabelUISettings.Builder().build();
    private OnLabelClickListener mOnLabelClickListener;

    public AutoLabelUI(Context context) {
        super(context);
    }

    public AutoLabelUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies to labels added afterwards. */
    public void setSettings(AutoLabelUISettings settings) {
        mSettings = settings;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mOnLabelClickListener = listener;
    }

    /** Adds a label at the end. */
    public void addLabel(String textLabel) {
        addLabel(textLabel, getChildCount());
    }

    /** Adds a label at the given position. */
    public void addLabel(String textLabel, int position) {
        final Label label = new Label(getContext(), textLabel, mSettings);
        if (mSettings.labelsClickables) {
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnLabelClickListener != null) {
                        mOnLabelClickListener.onClickLabel(label);
                    }
                }
            });
        }
        if (mSettings.showCross) {
            TextView cross = new TextView(getContext());
            cross.setText("×");
            cross.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeView(label);
                }
            });
            ((ViewGroup) label.getChildAt(0)).addView(cross);
        }
        addView(label, Math.min(Math.max(position, 0), getChildCount()));
    }

    public Label getLabel(int position) {
        return (Label) getChildAt(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            usedWidth = Math.max(usedWidth, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}

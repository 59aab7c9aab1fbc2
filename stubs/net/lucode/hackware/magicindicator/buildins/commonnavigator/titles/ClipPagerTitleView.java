// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator; not served by any registry):
// only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text title drawn in the text colour, with the part the selection covers drawn over in the
 * clip colour; the covered part grows and shrinks as the pager scrolls.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {
    private String mText = "";
    private int mTextColor;
    private int mClipColor;
    private float mClipLeft;
    private float mClipRight;
    private final int mPadding;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        mPadding = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        requestLayout();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int wantWidth = (int) Math.ceil(mPaint.measureText(mText)) + mPadding * 2;
        int wantHeight = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = (getWidth() - mPaint.measureText(mText)) / 2;
        float y = (getHeight() - fm.descent - fm.ascent) / 2;
        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, y, mPaint);
        if (mClipRight > mClipLeft) {
            canvas.save();
            canvas.clipRect(mClipLeft, 0, mClipRight, getHeight());
            mPaint.setColor(mClipColor);
            canvas.drawText(mText, x, y, mPaint);
            canvas.restore();
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    /**
     * Here the covered part always leaves to the right and enters from the left, whatever the
     * scroll direction. MagicIndicator clips from the side the selection comes from.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // The selection moves on to the title on the right: the covered part leaves to the right.
        mClipLeft = getWidth() * leavePercent;
        mClipRight = getWidth();
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        // The selection arrives from the title on the left: the covered part grows from the left.
        mClipLeft = 0;
        mClipRight = getWidth() * enterPercent;
        invalidate();
    }
}

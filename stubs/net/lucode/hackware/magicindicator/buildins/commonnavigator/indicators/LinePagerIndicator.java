// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator; not served by any registry):
// only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/** A line along the bottom edge under the current title that slides while the pager scrolls. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is as wide as the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private List<Integer> mColors;
    private List<PositionData> mPositionDataList;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        // Positions outside the list are clamped to the first or last title here, whereas
        // MagicIndicator itself extrapolates imitated bounds past either end.
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, last)));

        if (mColors != null && !mColors.isEmpty()) {
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(positionOffset, currentColor, nextColor));
        }

        float currentLeft;
        float currentRight;
        float nextLeft;
        float nextRight;
        if (mMode == MODE_EXACTLY) {
            currentLeft = current.horizontalCenter() - mLineWidth / 2;
            currentRight = current.horizontalCenter() + mLineWidth / 2;
            nextLeft = next.horizontalCenter() - mLineWidth / 2;
            nextRight = next.horizontalCenter() + mLineWidth / 2;
        } else {
            currentLeft = current.mLeft;
            currentRight = current.mRight;
            nextLeft = next.mLeft;
            nextRight = next.mRight;
        }
        mLineRect.left = currentLeft + (nextLeft - currentLeft) * positionOffset;
        mLineRect.right = currentRight + (nextRight - currentRight) * positionOffset;
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The line follows onPageScrolled, which also reports the settled position.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This stub draws a square-cornered rectangle, whereas MagicIndicator draws a rounded
        // rectangle with a settable corner radius.
        canvas.drawRect(mLineRect, mPaint);
    }
}

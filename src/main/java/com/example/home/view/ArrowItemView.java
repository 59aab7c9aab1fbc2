/*
 * Title-and-arrow row whose look follows a selection state: updateSelection records the flag and
 * changes both the title color and the arrow angle, while setIvArrowRotation turns only the arrow.
 */
package com.example.home.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.home.R;

public class ArrowItemView extends LinearLayout {
    public TextView titleView;
    private ImageView arrowView;
    private OnArrowItemClickListener clickListener;
    public boolean selected;

    protected ArrowItemView() {
        super(null);
    }

    /**
     * Selected gives a 270 degree arrow and the c_F6902A color; unselected gives 90 degrees and
     * tv_black_666666.
     */
    public void updateSelection(boolean isSelected) {
        selected = isSelected;
        if (isSelected) {
            titleView.setTextColor(getContext().getResources().getColor(R.color.c_F6902A));
            arrowView.setRotation(270);
        } else {
            arrowView.setRotation(90);
            titleView.setTextColor(getContext().getResources().getColor(R.color.tv_black_666666));
        }
    }

    /**
     * 修改箭头的显示状态
     */
    public void setIvArrowRotation(boolean isSelected) {
        // Leaves selected and the title color as they are, so the arrow can differ from the flag.
        arrowView.setRotation(isSelected ? 270 : 90);
    }


    public interface OnArrowItemClickListener {

    }

    public void setSelectedItemClick(OnArrowItemClickListener listener) {
        this.clickListener = listener;
    }
}

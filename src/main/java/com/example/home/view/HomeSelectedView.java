/*
 * Two-level filter bar: a first row of ArrowItemView entries, a second-level panel with left and
 * right columns, and a popup view. A tap on the popup closes the second level and restores the
 * first row. Only the entry at selectedIndex stays highlighted, and it takes selectedLabel as its
 * title when that is non-empty. Then the OnLabelSelectedListener is told.
 */
package com.example.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.bean.HomeCategoryBean;
import com.example.home.R;

import java.util.ArrayList;
import java.util.List;

public class HomeSelectedView extends LinearLayout {

    public TextView popupView;
    private LinearLayout secondRoot;
    private LinearLayout leftRoot;
    private LinearLayout rightRoot;
    private LinearLayout firstRoot;
    private OnLabelSelectedListener labelSelectedListener;
    /**
     * -1 marks no choice, and the popup tap restores the first row only when firstIndex is not -1.
     */
    private int firstIndex = -1;
    /**
     * With the default -1 no child index matches, so the restore loop unhighlights every first-row
     * entry.
     */
    private int selectedIndex = -1;
    private int secondIndex = -1;
    private int leftIndex = 0;
    private int rightIndex = -1;
    List<HomeCategoryBean> items = new ArrayList<HomeCategoryBean>();
    private List<HomeCategoryBean> secondLevelItems;

    public HomeSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.home_selected_view, this, true);
        secondLevelItems = new ArrayList<>();
        firstRoot = (LinearLayout) root.findViewById(R.id.linear_first_root);
        secondRoot = (LinearLayout) root.findViewById(R.id.linear_second_root);
        leftRoot = (LinearLayout) root.findViewById(R.id.linear_left);
        rightRoot = (LinearLayout) root.findViewById(R.id.linear_right);
        popupView = (TextView) root.findViewById(R.id.tv_popub);
        popupView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击消失
                popupView.setVisibility(GONE);
                // Hiding the popup, panel and both columns together closes the whole second level
                // in one tap.
                secondRoot.setVisibility(GONE);
                leftRoot.setVisibility(GONE);
                rightRoot.setVisibility(GONE);

                if (firstIndex != -1) {
                    if (firstRoot.getChildCount() > 0) {
                        // Each child of firstRoot is cast to ArrowItemView, so the row must hold
                        // only that type.
                        for (int i = 0; i < firstRoot.getChildCount(); i++) {
                            // The chosen entry is highlighted but its arrow is set back to 90
                            // degrees, showing it as selected while closed.
                            if (i == selectedIndex) {
                                ((ArrowItemView) firstRoot.getChildAt(i)).updateSelection(true);
                                ((ArrowItemView) firstRoot.getChildAt(i)).setIvArrowRotation(false);
                                // An empty label keeps the entry's current title.
                                if (!TextUtils.isEmpty(selectedLabel)) {
                                    ((ArrowItemView) firstRoot.getChildAt(i)).titleView.setText(selectedLabel);
                                }
                            } else {
                                ((ArrowItemView) firstRoot.getChildAt(i)).updateSelection(false);
                            }
                        }
                    }
                }
                // The listener fires on every popup tap, even when the first row was left
                // unchanged.
                if (labelSelectedListener != null) {
                    labelSelectedListener.onSelected();
                }
            }
        });
        // An empty listener makes the root clickable, so taps on its blank areas are consumed here
        // and do not reach views beneath it.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setOnLabelSelected(OnLabelSelectedListener listener) {
        this.labelSelectedListener = listener;
    }

    private String selectedLabel;

    public interface OnLabelSelectedListener {
        void onSelected();
    }
}

/*
 * Tab item that shows a title and an underline. updateTabStyle switches it between selected and
 * unselected looks, and getCurrentPosition returns the index given at construction.
 */
package com.android.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.common.R;

public class MarketTabView extends LinearLayout {

    int position;
    @BindView(R.id.tabTitle)
    TextView tabTitle;
    @BindView(R.id.tabLine)
    TextView tabLine;
    @BindView(R.id.relative_root)
    RelativeLayout relative_root;

    private LayoutInflater inflater;

    public MarketTabView(Context context, String title, int position) {
        super(context);

        // The field is still null while the constructor runs, so this always creates the inflater
        // from context.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        ButterKnife.bind(this, inflater.inflate(R.layout.view_market_tab, this));

        // Unselected size in sp; it matches the size that updateTabStyle(false) sets.
        tabTitle.setTextSize(12);
        tabTitle.setText(title);
        this.position = position;
    }


    /**
     * Selected: red 13sp title, white background, visible underline. Unselected: gray background
     * and 12sp text. The line is hidden with INVISIBLE, so it keeps its space and the tab height
     * does not change.
     */
    public void updateTabStyle(boolean isSelected) {
        if (isSelected) {
            tabTitle.setTextColor(getResources().getColor(R.color.c_D01027));
            tabTitle.setTextSize(13);
            relative_root.setBackgroundColor(getResources().getColor(R.color.white));
            tabLine.setVisibility(VISIBLE);
        } else {
            tabTitle.setTextColor(getResources().getColor(R.color.tv_black_333333));
            relative_root.setBackgroundColor(getResources().getColor(R.color.line));
            tabTitle.setTextSize(12);
            tabLine.setVisibility(INVISIBLE);
        }
    }

    public int getCurrentPosition() {
        return position;
    }

}

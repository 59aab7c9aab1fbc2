/*
 * Selectable category cell. setData shows a HomeCategoryBean's title, and setIsSelected shows or
 * hides a marker. A tap passes the cell's stored position and the bean's id to the registered
 * listener. The position comes only from setPosition, so a caller that moves cells must set it
 * again.
 */
package com.example.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.common.bean.HomeCategoryBean;
import com.example.home.R;
import com.example.home.R2;

public class HomeCategoryView extends LinearLayout {

    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_selected)
    TextView tvSelected;
    /**
     * Must be set through setData before the cell is tapped while a listener is present, because
     * the click reads data.id.
     */
    private HomeCategoryBean data;
    public boolean selected;
    private OnHomeCategoryClickListener categoryClickListener;
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public interface OnHomeCategoryClickListener {
        void onCategoryClick(int position, String id);
    }

    public void setOnHomeCategotyClick(OnHomeCategoryClickListener categoryClick) {
        this.categoryClickListener = categoryClick;
    }

    public HomeCategoryView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.home_catrgoty_view, this, true);
        ButterKnife.bind(this, root);
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored.
                if (categoryClickListener != null) {
                    categoryClickListener.onCategoryClick(position, data.id);
                }
            }
        });
    }

    public void setData(HomeCategoryBean data) {
        this.data = data;
        tvContent.setText(data.title);

    }

    public void setIsSelected(boolean isSelected) {
        selected = isSelected;
        // INVISIBLE keeps the marker's space in the layout, so the cell's size stays the same in
        // both states.
        tvSelected.setVisibility(isSelected ? VISIBLE : INVISIBLE);
    }
}

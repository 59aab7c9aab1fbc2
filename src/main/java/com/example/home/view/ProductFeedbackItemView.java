package com.example.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.home.R;

public class ProductFeedbackItemView extends LinearLayout {

    private TextView nameView;
    private ImageView deleteView;
    private int position;
    private OnProductItemClickListener clickListener;

    public ProductFeedbackItemView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.item_view_feed_back_product, this, true);
        nameView = root.findViewById(R.id.tv_name);
        deleteView = root.findViewById(R.id.iv_delete);
        // Only the delete icon reacts to clicks; it reports the chip's index at the time of the
        // click, since earlier chips may have been deleted after this one was added.
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onDelete(((ViewGroup) getParent()).indexOfChild(ProductFeedbackItemView.this));
                }
            }
        });
    }
    public interface OnProductItemClickListener {
        void onDelete(int position);
    }

    /**
     * Position must be refreshed whenever the view is reused for another row, or delete reports a
     * stale index.
     */
    public void setProduct(String name, int position) {
        nameView.setText(name);
        this.position = position;
    }

    public void setOnProductItemClick(OnProductItemClickListener listener) {
        this.clickListener = listener;
    }
}

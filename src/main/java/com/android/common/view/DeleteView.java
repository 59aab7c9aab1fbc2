/*
 * Image view with a delete button, built from the delete_view layout. It gives callers the image
 * view to fill and lets them attach a click handler to the delete icon.
 */
package com.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.common.R;

/**
 * 可删除图片
 */
public class DeleteView extends RelativeLayout {

    private ImageView img;
    private ImageView deleteButton;

    public DeleteView(Context context) {
        this(context, null);
    }

    public DeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteView(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as the root attaches the layout directly, so v is this view and the
        // lookups search its new children.
        View v = LayoutInflater.from(context).inflate(R.layout.delete_view,
                this);
        img = (ImageView) v.findViewById(R.id.iv_img);
        deleteButton = (ImageView) v.findViewById(R.id.iv_delete);
    }

    public ImageView getImg() {
        return img;
    }

    /**
     * 设置删除的点击事件
     */
    public void setDeleteListener(OnClickListener onClickListener) {
        deleteButton.setOnClickListener(onClickListener);
    }

}

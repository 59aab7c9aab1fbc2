/*
 * Binds a grid of order photos in which an item marked isCamare is the add-picture tile and every
 * other item is an uploaded image with a delete button. Clicks on the inner image and on the
 * delete icon are registered as child clicks, so the hosting screen handles them through the
 * adapter's child-click listener and tells the two tiles apart by item.
 */
package com.android.proudctorder.order.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.android.common.bean.UpImageResponse;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.proudctorder.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

public class OrderPicAdapter extends BaseQuickAdapter<UpImageResponse, BaseViewHolder> {

    public OrderPicAdapter(int layoutResId, @Nullable List<UpImageResponse> data) {
        super(R.layout.order_item_pic_inner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpImageResponse item) {
        try {
            // Child clicks are registered before the views are read, so both icons report through
            // the item-child click listener whichever tile this is.
            helper.addOnClickListener(R.id.iv_inner);
            helper.addOnClickListener(R.id.iv_delete);

            ImageView iv_delete = helper.getView(R.id.iv_delete);
            ImageView iv_photo = helper.getView(R.id.iv_photo);
            ImageView ivinner = helper.getView(R.id.iv_inner);

            // The add tile shows the add-picture icon and hides the delete button; an uploaded
            // tile shows its image and the delete button.
            if (item.isCamare) {
                //相机
                iv_photo.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.GONE);
                Glide.with(mContext).load(R.mipmap.ic_add_pic).into(iv_photo);
                helper.addOnClickListener(R.id.iv_inner);
            } else {
                iv_photo.setVisibility(View.GONE);
                iv_delete.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(mContext, DkUIUtils.getImageUrl(item.url), ivinner);

            }
        } catch (Exception e) {
            // A binding error is only printed, and the tile stays as it was before the failure.
            ThrowableExtension.printStackTrace(e);
        }
    }
}

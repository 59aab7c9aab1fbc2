/*
 * Binds one ordered item to a thumbnail row that shows its price with a yuan sign in front. The
 * amount is formatted by NumberUtils.getTwoNumStr2, and the image URL is built by
 * GlideUtils.getImageUrl from goodsThumb before Glide loads it.
 */
package com.android.proudctorder.order.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.android.common.bean.OrderListBean;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.NumberUtils;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsImageAdapter extends BaseQuickAdapter<OrderListBean.ListBean.ItemListBean, BaseViewHolder> {


    public GoodsImageAdapter(int layoutResId, @Nullable List<OrderListBean.ListBean.ItemListBean> data) {
        // The row layout is always item_goods_img, whatever layoutResId the caller passes.
        super(R.layout.item_goods_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean.ItemListBean item) {
        helper.setText(R.id.tv_goods_price, "¥" + NumberUtils.getTwoNumStr2(item.goodsPrice));
        ImageView imageView = helper.getView(R.id.iv);
        GlideUtils.loadImage(mContext, GlideUtils.getImageUrl( item.goodsThumb),imageView);

    }


}

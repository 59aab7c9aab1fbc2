/*
 * Binds each cart entry shown at checkout to a row with its name, description, currency-marked
 * price, quantity and SKU image. When the entry has options, the description is built from its
 * brand and the options serialized to JSON; otherwise the plain skuInfo is shown.
 */
package com.android.proudctorder.order.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.common.bean.ShopCartBean;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.NumberUtils;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

public class PlaceOrderGoodsAdapter extends BaseQuickAdapter<ShopCartBean, BaseViewHolder> {

    public PlaceOrderGoodsAdapter(int layoutResId, @Nullable List<ShopCartBean> data) {
        super(R.layout.item_place_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartBean item) {
        List<ShopCartBean.OptListBean> list = item.optList;
        // Starting at "" lets the isEmpty check below fall back to skuInfo when there are no
        // options.
        String json = "";
        if (list != null && list.size() > 0) {
            json = new Gson().toJson(list);
        }

        helper.setText(R.id.tv_good_name, item.goodsName)
                .setText(R.id.tv_good_des, TextUtils.isEmpty(json) ?
                        item.skuInfo : DkUIUtils.getSkuInfoSpecOpt(item.goodsBrand, json))
                .setText(R.id.tv_goods_price, (item.currencyType == 2 ? "$" : "¥") + NumberUtils.getTwoNumStr2(item.price))
                .setText(R.id.tv_goods_num, "x" + item.quantity);

        // When skuImage is empty, nothing is loaded, so a recycled row may still show an earlier
        // image.
        if (!TextUtils.isEmpty(item.skuImage)) {
            ImageView imageView = helper.getView(R.id.iv);
            GlideUtils.loadImage(mContext, DkUIUtils.getImageUrl(item.skuImage), imageView);
        }
    }

}

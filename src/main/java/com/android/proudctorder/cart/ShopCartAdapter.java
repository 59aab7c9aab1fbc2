/*
 * Binds each cart item to a row with its name, two-decimal price, quantity, image and a check
 * switch. Tapping the switch flips isCheck on the bean itself, so the check lives in the data
 * list; convert sets the switch from the bean on each bind, which keeps recycled rows right.
 */
package com.android.proudctorder.cart;

import android.widget.ImageView;

import com.android.common.bean.ShopCartBean;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.widget.SwitchView;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Cart rows of the older cart screen; isEdit is its manage (delete) mode.
 */
public class ShopCartAdapter extends BaseQuickAdapter<ShopCartBean, BaseViewHolder> {
    public boolean isEdit;

    public ShopCartAdapter(int layoutResId, ArrayList<ShopCartBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartBean item) {
        helper.setText(R.id.tv_name, item.goodsName)
                .setText(R.id.tv_price, "¥" + NumberUtils.getTwoNumStr2(item.price))
                .setText(R.id.tv_buy_num, item.quantity + "");
        SwitchView switchView = helper.getView(R.id.sw);
        switchView.setChecked(item.isCheck);
        // Set again on every bind, replacing the listener left by the item a recycled view showed
        // before. Nothing is notified, so other rows and any totals are not refreshed here.
        switchView.setOnClickListener(v -> {
            item.isCheck = !item.isCheck;
            switchView.setChecked(item.isCheck);
        });
        GlideUtils.loadImage(mContext, DkUIUtils.getImageUrl(item.skuImage), (ImageView) helper.getView(R.id.iv_product));
    }
}

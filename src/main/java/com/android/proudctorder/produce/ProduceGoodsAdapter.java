/*
 * Binds one goods row of a produce-order list: the description, the quantity rounded to three
 * decimals, and the unit price. Quantity and price are shown, masked or hidden according to the
 * logged-in user's limitedType. A row flagged isMore becomes an ellipsis placeholder with no goods
 * data.
 */
package com.android.proudctorder.produce;

import android.view.View;

import com.android.common.bean.ProduceOrderListBean;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.UserUtils;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品适配器
 */

public class ProduceGoodsAdapter extends BaseQuickAdapter<ProduceOrderListBean.ListBean.OrderListBean, BaseViewHolder> {

    /**
     * The layoutResId argument is not used; every row inflates item_produce_list_goods.
     */
    public ProduceGoodsAdapter(int layoutResId, List<ProduceOrderListBean.ListBean.OrderListBean> data) {
        super(R.layout.item_produce_list_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProduceOrderListBean.ListBean.OrderListBean item) {

        int pos = helper.getAdapterPosition();
        int limitedType = UserUtils.getUserInfoBean().limitedType;
        // Placeholder rows blank the goods and number texts so a recycled holder shows none of its
        // earlier item, then stop before any quantity formatting.
        if (item.isMore) {
            helper.setText(R.id.tv_price, "... ...");
            helper.setText(R.id.tv_goods, "");
            helper.setText(R.id.tv_number, "");
            return;
        }
        double quantity = item.quantity;
        // new BigDecimal(double) takes the exact binary value and rounds it half-up to three
        // places, so 1.23456 becomes 1.235. doubleValue() then drops trailing zeros when printed,
        // so 2.5 shows as "2.5", not "2.500".
        BigDecimal bigDecimal = new BigDecimal(quantity);
        BigDecimal bigDecimalNum = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);
        double countNum = bigDecimalNum.doubleValue();
        // Both views are made visible first because a recycled holder may still have them hidden
        // by an earlier bind under limitedType 2, 3 or 4.
        helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_price).setVisibility(View.VISIBLE);
        // limitedType 0 or 1 shows quantity and price, 2 hides the quantity, 3 hides the price and
        // 4 hides both. The masked "***" text is still written into the hidden views. Any other
        // value leaves the texts from the previous bind.
        if (limitedType == 1 || limitedType == 0) {
            helper.setText(R.id.tv_number, "* " + countNum);
            helper.setText(R.id.tv_price, "¥ " + NumberUtils.getTwoNumStr2(item.price));
        }
        if (limitedType == 2) {
            helper.setText(R.id.tv_number, "* ***");
            helper.getView(R.id.tv_number).setVisibility(View.GONE);
            helper.setText(R.id.tv_price, "¥ " + NumberUtils.getTwoNumStr2(item.price));
        }
        if (limitedType == 3) {
            helper.getView(R.id.tv_price).setVisibility(View.GONE);
            helper.setText(R.id.tv_number, "*" + countNum);
            helper.setText(R.id.tv_price, "¥ ***");
        }
        if (limitedType == 4) {
            helper.setText(R.id.tv_number, "* ***");
            helper.setText(R.id.tv_price, "¥ ***");
            helper.getView(R.id.tv_number).setVisibility(View.GONE);
            helper.getView(R.id.tv_price).setVisibility(View.GONE);
        }

        // The description is set for every non-placeholder row, whatever the limitedType.
        helper.setText(R.id.tv_goods, item.description);
    }
}

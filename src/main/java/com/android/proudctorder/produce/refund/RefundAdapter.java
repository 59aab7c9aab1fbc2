/*
 * Binds each refund card. It adds one ContractItemView row per refunded goods entry, showing
 * description, quantity rounded to three decimals, unit and price, then sets the refund number and
 * a goods-type count. Depending on the user's limitedType, it either shows the total or leaves it
 * blank. Tapping the address detail view opens ProduceRefundDetailActivity with the refund's id.
 */
package com.android.proudctorder.produce.refund;

import android.widget.LinearLayout;

import com.android.common.bean.RefundBean;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.UserUtils;
import com.android.proudctorder.R;
import com.android.proudctorder.produce.ProduceRefundDetailActivity;
import com.android.proudctorder.view.ContractItemView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class RefundAdapter extends BaseQuickAdapter<RefundBean, BaseViewHolder> {
    public RefundAdapter(int layoutResId, List<RefundBean> data) {
        super(R.layout.item_view_ht_constract_th, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundBean item) {

        LinearLayout childRootLayout = helper.getView(R.id.linear_child_root);
        List<RefundBean.OrderListBean> orderList = item.orderList;
        ContractItemView itemView = null;
        int limitedType = UserUtils.getUserInfoBean().limitedType;
        // Children are cleared first, so a recycled card bound to an empty or null list keeps none
        // of the previous card's rows.
        childRootLayout.removeAllViews();
        if (orderList != null && orderList.size() > 0) {
            for (int i = 0; i < orderList.size(); i++) {
                RefundBean.OrderListBean orderListBean = orderList.get(i);
                double quantity = orderListBean.quantity;
                // new BigDecimal(double) keeps the double's exact binary value, and half-up
                // rounding to 3 places is applied to that value. 1.23456 becomes 1.235, and 2.5
                // becomes 2.500, which the later quantity + "" prints as 2.5.
                final BigDecimal bigDecimal = new BigDecimal(quantity);
                quantity = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                itemView = new ContractItemView(mContext);
                // Each row always shows its price, even for the limitedType values that blank the
                // card total.
                itemView.setShowPrice(true);
                itemView.bindData(orderListBean.description, (quantity + ""), orderListBean.unit, NumberUtils.getTwoNumStr2(orderListBean.price));
                childRootLayout.addView(itemView);
                double price = orderListBean.price;
            }
        }
        helper.getView(R.id.tv_address_detail).setOnClickListener(view -> {
            ProduceRefundDetailActivity.start(mContext, item.id + "");
        });
        helper.setText(R.id.tv_number, "退款单号：" + item.refundSn);

        // Cases 0 to 2 break out of the switch so tv_price gets the total below. Cases 3 and 4
        // blank tv_price and return early. Any other value returns without setting tv_type or
        // tv_price.
        switch (limitedType) {
            case 0:
            case 1:
                helper.setText(R.id.tv_type,
                        String.format("共%s种类型商品 合计：", (orderList != null ? orderList.size() : 0) + ""));
                break;
            case 2:
                helper.setText(R.id.tv_type,
                        String.format("共%s种类型商品 合计：", ( orderList != null ? orderList.size() : 0) + ""));
                break;
            case 3:
                helper.setText(R.id.tv_type,
                        String.format("共%s种类型商品", (orderList != null ? orderList.size() : 0) + ""));
                helper.setText(R.id.tv_price,"");
                return;
            case 4:
                helper.setText(R.id.tv_type,
                        String.format("共%s种类型商品", (orderList != null ? orderList.size() : 0) + ""));
                helper.setText(R.id.tv_price,"");
                return;
            default:
                return;
        }
        // Reached only for limitedType 0, 1 or 2, where the tv_type label ends with 合计： so the
        // formatted total reads after it.
        helper.setText(R.id.tv_price,NumberUtils.getTwoNumStr2(item.totalPrice));


    }


}

/*
 * Shows one item of a produce order. setItemData fills in the number, description, unit price and
 * quantity, and shows the total block only on the bottom row. setOrderList adds quantity × price
 * over a list into totalAmount and writes that sum into the total text.
 */
package com.android.proudctorder.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.common.bean.ProduceOrderDetailBean;
import com.android.common.utils.NumberUtils;
import com.android.proudctorder.R;

import java.math.BigDecimal;
import java.util.List;

public class ProduceTPDetailItemView extends LinearLayout {
    @BindView(2131493511)
    TextView tv_wl_number_value;
    @BindView(2131493509)
    TextView tvWlDesValue;
    @BindView(2131493515)
    TextView tvWlPriceValue;
    @BindView(2131493517)
    TextView tvWlQualityValue;
    @BindView(2131493518)
    TextView tvWlTotal;
    @BindView(2131493519)
    TextView tvWlTotalValue;
    @BindView(2131493513)
    TextView tvWlPriceTotal;
    @BindView(2131493514)
    TextView tvWlPriceTotalValue;
    @BindView(2131493249)
    RelativeLayout relativeTotal;
    /**
     * This is zero only when the view is created, and each setOrderList call adds onto it.
     */
    double totalAmount = 0;


    public ProduceTPDetailItemView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_produce_tp_detail, this, true);
        ButterKnife.bind(this, view);


    }



    public void setOrderList(List<ProduceOrderDetailBean.OrderListBean> orderListBeans) {
        // A null or empty list leaves the total block's visibility and text unchanged.
        if (orderListBeans != null && orderListBeans.size() > 0) {
            relativeTotal.setVisibility(VISIBLE);
            for (int i = 0; i < orderListBeans.size(); i++) {
                ProduceOrderDetailBean.OrderListBean orderListBean = orderListBeans.get(i);
                // Take items 3 × 1.5 and 2 × 4: they add 4.5 + 8 = 12.5 to totalAmount, which is
                // then formatted by NumberUtils.getTwoNumStr2.
                totalAmount += orderListBean.quantity * orderListBean.price;
            }
            tvWlTotalValue.setText(NumberUtils.getTwoNumStr2(totalAmount));
        }
    }

    public void setItemData(boolean isBottom, ProduceOrderDetailBean.OrderListBean orderListBean) {
        // Only the bottom row shows the total block. Other rows use GONE so the block takes no
        // space.
        if (isBottom) {
            relativeTotal.setVisibility(VISIBLE);
        } else {
            relativeTotal.setVisibility(GONE);
        }
        tv_wl_number_value.setText(orderListBean.number);
        tvWlDesValue.setText(orderListBean.description);
        // Produces text such as "<formatted price>/kg", with the price passed through
        // getTwoNumStr2 and the unit appended raw.
        tvWlPriceValue.setText(String.format("%s/%s", NumberUtils.getTwoNumStr2(orderListBean.price), orderListBean.unit));
        double sc = orderListBean.quantity;
        // new BigDecimal(double) takes the exact binary value, which is then rounded HALF_UP to
        // three places, so 2.34567 becomes 2.346.
        BigDecimal bd = new BigDecimal(sc);
        bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
        double num = bd.doubleValue();
        // Turning the double back into a string drops trailing zeros: 2.5 prints "2.5" and 2
        // prints "2.0", not "2.500".
        tvWlQualityValue.setText(num + "");


    }
}

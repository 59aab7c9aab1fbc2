/*
 * Static builders for parts of the refund screens. Each inflates a layout with no parent and casts
 * its root to LinearLayout, so every layout root must be a LinearLayout or the cast throws
 * ClassCastException. There are four parts: a warning text block, a goods row built from an
 * OrderRefundDetailBean, a refund-success block showing an amount, and a state block with a title,
 * an optional subtitle and a left-button handler. The caller adds the returned view to a parent.
 */
package com.android.proudctorder.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.bean.OrderRefundDetailBean;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.NumberUtils;
import com.android.proudctorder.R;

public class RefundViewFactory {


    public static LinearLayout createRefundWarnView(Context context) {
        View layoutRefundWarnView = View.inflate(context, R.layout.layout_refund_warn_text, null);
        return (LinearLayout) layoutRefundWarnView;
    }


    public static LinearLayout createGoodsView(Context context, OrderRefundDetailBean orderDetailBean) {
        View vi = View.inflate(context, R.layout.item_order_list_single_goods, null);
        LinearLayout item_order_list_single_goods = (LinearLayout) vi;
        TextView tv_goods_name = (TextView) vi.findViewById(R.id.tv_goods_name);
        TextView tv_goods_sub_title = (TextView) vi.findViewById(R.id.tv_goods_sub_title);
        TextView tv_goods_price = (TextView) vi.findViewById(R.id.tv_goods_price);
        TextView tv_goods_num = (TextView) vi.findViewById(R.id.tv_goods_num);
        ImageView iv = (ImageView) vi.findViewById(R.id.iv);
        // All four texts first get goodsTitle. The sub title, price and count are overwritten
        // below, so only the name keeps it.
        tv_goods_name.setText(orderDetailBean.goodsTitle);

        tv_goods_sub_title.setText(orderDetailBean.goodsTitle);

        tv_goods_price.setText(orderDetailBean.goodsTitle);
        tv_goods_num.setText(orderDetailBean.goodsTitle);
        // The sub title combines the brand and the SKU attribute names through
        // DkUIUtils.getSkuInfo.
        tv_goods_sub_title.setText(DkUIUtils.getSkuInfo(orderDetailBean.brandTitle,orderDetailBean.skuAttributesName));
        // A goodsPrice of 12.5 shows as "¥" followed by getTwoNumStr2's output. The count shows
        // as, for example, "x2".
        tv_goods_price.setText("¥" + NumberUtils.getTwoNumStr2( orderDetailBean.goodsPrice));
        tv_goods_num.setText("x" + orderDetailBean.goodsNumber);

        //显示图片哦
        GlideUtils.loadImage(context, GlideUtils.getImageUrl(orderDetailBean.goodsThumb),iv );



        return item_order_list_single_goods;
    }

    public static LinearLayout createRefundSuccessView(Context context, String price) {
        View vi = View.inflate(context, R.layout.order_refund_success_nfo, null);
        TextView tv_price = vi.findViewById(R.id.tv_price);

        // The price string is shown as given after "¥", so the caller does any formatting.
        tv_price.setText("¥" + price);


        return (LinearLayout) vi;
    }

    public static LinearLayout createRefundStateView(Context context, String title, String subTitle, View.OnClickListener leftClick, View.OnClickListener rightClick){
        View vi = View.inflate(context, R.layout.layout_refund_state, null);
        TextView tv_title = vi.findViewById(R.id.tv_title);
        TextView tv_subTItle = vi.findViewById(R.id.tv_subTItle);

        // An empty title keeps whatever text the layout defines for tv_title.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // An empty subtitle is hidden with GONE so it takes no space.
        if (!TextUtils.isEmpty(subTitle)){
            tv_subTItle.setVisibility(View.VISIBLE);
            tv_subTItle.setText(subTitle);
        }else {
            tv_subTItle.setVisibility(View.GONE);
        }
        // Only tv_left gets a listener. A null leftClick does not fail here; it throws only when
        // the button is tapped.
        vi.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftClick.onClick(v);
            }
        });
        return (LinearLayout) vi;
    }
}

/*
 * Builds the standalone views that make up an order screen: a status header, goods lists, label
 * and value rows, divider lines, a footer with up to three buttons, a delivery address block, and
 * logistics and refund sections. Each static method inflates its own layout with no parent, fills
 * it from the arguments, and returns it, so the caller must add it to a container. No state is
 * shared between calls, and the methods can be called in any order. Data arrives as plain strings,
 * listeners, an OrderDetailBean or a list of OrderFooterBean.
 */
package com.android.proudctorder.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.bean.OrderDetailBean;
import com.android.common.bean.OrderFooterBean;
import com.android.proudctorder.R;
import com.android.proudctorder.order.adapter.OrderGoodsAdapter;

import java.util.ArrayList;

public class OrderViewFactory {

    /**
     * Sets the header's icon, title and subtitle. The subtitle row only takes space when there is
     * subtitle text.
     */
    public static FrameLayout createOrderStateHeader(Context context, String title, String subtitle
            , int iconResID) {
        FrameLayout frameLayout = (FrameLayout) View.inflate(context, R.layout.order_state_header
                , null);

        ImageView imageView = frameLayout.findViewById(R.id.iv);
        // The icon is applied as the background resource, not as the image source, so it is
        // stretched to the ImageView's bounds.
        imageView.setBackgroundResource(iconResID);

        TextView contentView = frameLayout.findViewById(R.id.tv_state_des);
        contentView.setText(title);

        TextView subContentView = frameLayout.findViewById(R.id.tv_sub);
        subContentView.setText(subtitle);
        // TextUtils.isEmpty treats both null and "" as empty, so either value collapses the
        // subtitle with GONE rather than leaving a blank line.
        subContentView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        return frameLayout;
    }

    public static LinearLayout createGoodsItem(Context context) {
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.item_goods, null);

        View view = linearLayout.findViewById(R.id.line);

        return linearLayout;
    }

    /**
     * Returns the refund bar with its two text buttons, tv_left and tv_right, routed to the two
     * given listeners.
     */
    public static LinearLayout createRefundStateView(Context context,
                                                     View.OnClickListener leftListener, View
            .OnClickListener
                                                             rightListener) {
        LinearLayout viewGroup = (LinearLayout) View.inflate(context, R.layout
                .layout_refund_state, null);

        // Each wrapper reads its listener only when the button is tapped. A null listener is
        // therefore accepted here and only throws a NullPointerException on the first click of
        // that button.
        viewGroup.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftListener.onClick(view);
            }
        });

        viewGroup.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightListener.onClick(v);
            }
        });


        return viewGroup;
    }

    /**
     * Shows orderDetailBean.itemList in a vertical RecyclerView, using OrderGoodsAdapter with the
     * item_order_list_goods row layout.
     */
    public static LinearLayout createOrderGoodsView(Context context, OrderDetailBean orderDetailBean) {
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.item_order_goods,
                null);

        RecyclerView rv_goods = linearLayout.findViewById(R.id.recycler_goods);
        rv_goods.setLayoutManager(new LinearLayoutManager(context));
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(R.layout.item_order_list_goods
                , orderDetailBean.itemList);
        rv_goods.setAdapter(orderGoodsAdapter);
        return linearLayout;
    }


    /**
     * Same goods list as createOrderGoodsView, except the adapter is also given goodsEvents.
     */
    public static LinearLayout createOrderGoodsViewWithSelection(Context context, OrderDetailBean
            orderDetailBean, ArrayList<OrderGoodsAdapter.GoodsEvent> goodsEvents) {
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.item_order_goods,
                null);

        RecyclerView rv_goods = linearLayout.findViewById(R.id.recycler_goods);
        // Turns off nested scrolling, so the list moves with an enclosing scroll container instead
        // of scrolling by itself.
        rv_goods.setNestedScrollingEnabled(false);
        rv_goods.setLayoutManager(new LinearLayoutManager(context));
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(R.layout.item_order_list_goods
                , orderDetailBean.itemList, goodsEvents);
        rv_goods.setAdapter(orderGoodsAdapter);

        return linearLayout;
    }


    public static LinearLayout createOrderTitleView(Context context, String title) {
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout
                .layout_orderview_title, null);

        TextView tv_value = linearLayout.findViewById(R.id.tv_value);
        tv_value.setText(title);

        return linearLayout;
    }


    /**
     * @param context
     * @param leftName 左侧文字
     * @param rightVal 右侧文字
     * @return
     */
    public static LinearLayout createLeftGreyRightGreyView(Context context, String leftName,
                                                           String rightVal) {

        // Both texts keep the colors defined in the shared leftgrey_rightgrey layout. The Black
        // and Main variants below reuse this layout and override only the value color.
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout
                .layout_orderview_leftgrey_rightgrey, null);
        TextView tv_name = linearLayout.findViewById(R.id.tv_name);
        TextView tv_value = linearLayout.findViewById(R.id.tv_value);
        tv_name.setText(leftName);
        tv_value.setText(rightVal);

        return linearLayout;
    }

    /**
     * 可变按钮布局
     *
     * @param context
     * @param orderFooterBeans
     * @return
     */
    public static LinearLayout createFooterView(Context context, ArrayList<OrderFooterBean>
            orderFooterBeans) {

        // Lays out footer buttons from the list in order: index 0 goes to the left slot, 1 to the
        // center and 2 to the right. Only sizes 1, 2 and 3 match a branch. For any other size,
        // including an empty list, no text, listener, style or visibility is set, and the layout
        // is returned as inflated.
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout
                .item_orderview_footer, null);

        LinearLayout ll_bottom_left = linearLayout.findViewById(R.id.ll_bottom_left);
        LinearLayout ll_bottom_center = linearLayout.findViewById(R.id.ll_bottom_center);
        LinearLayout ll_bottom_right = linearLayout.findViewById(R.id.ll_bottom_right);

        TextView tv_left = linearLayout.findViewById(R.id.tv_left);
        TextView tv_center = linearLayout.findViewById(R.id.tv_left_center);
        TextView tv_right = linearLayout.findViewById(R.id.tv_right);

        // One button: only the left slot is shown, and center and right are hidden with GONE.
        if (orderFooterBeans.size() == 1) {
            OrderFooterBean orderFooterBean = orderFooterBeans.get(0);
            tv_left.setText(orderFooterBean.name);
            ll_bottom_left.setOnClickListener(orderFooterBean.onClickListener);
            // isCheck picks the highlighted style, a main-color outline with main-color text.
            // Otherwise the button gets a grey outline with black text. The same rule is repeated
            // for every slot below.
            if (orderFooterBean.isCheck) {
                ll_bottom_left.setBackground(context.getResources().getDrawable(R
                        .drawable.rectangle_maincolor_line_14rd));
                tv_left.setTextColor(context.getResources().getColor(R.color.main_clolor));
            } else {
                tv_left.setTextColor(context.getResources().getColor(R.color.tv_black));
                ll_bottom_left.setBackground(context.getResources().getDrawable(R.drawable
                        .rectangle_grey_line_14rd));
            }
            ll_bottom_left.setVisibility(View.VISIBLE);
            ll_bottom_center.setVisibility(View.GONE);
            ll_bottom_right.setVisibility(View.GONE);
        }

        // Two buttons fill the left and center slots, and the right slot is hidden.
        if (orderFooterBeans.size() == 2) {

            //按钮1
            OrderFooterBean orderFooterBean1 = orderFooterBeans.get(0);
            tv_left.setText(orderFooterBean1.name);
            ll_bottom_left.setOnClickListener(orderFooterBean1.onClickListener);

            if (orderFooterBean1.isCheck) {
                tv_left.setTextColor(context.getResources().getColor(R.color.main_clolor));
                ll_bottom_left.setBackground(context.getResources().getDrawable(R.drawable
                        .rectangle_maincolor_line_14rd));
            } else {
                tv_left.setTextColor(context.getResources().getColor(R.color.tv_black));
                ll_bottom_left.setBackground(context.getResources().getDrawable(R.drawable
                        .rectangle_grey_line_14rd));
            }


            //按钮2
            OrderFooterBean orderFooterBean2 = orderFooterBeans.get(1);
            tv_center.setText(orderFooterBean2.name);
            ll_bottom_center.setOnClickListener(orderFooterBean2.onClickListener);
            if (orderFooterBean2.isCheck) {
                tv_center.setTextColor(context.getResources().getColor(R.color.main_clolor));
                ll_bottom_center.setBackground(context.getResources().getDrawable(R.drawable
                        .rectangle_maincolor_line_14rd));
            } else {
                tv_center.setTextColor(context.getResources().getColor(R.color.tv_black));
                ll_bottom_center.setBackground(context.getResources().getDrawable(R.drawable
                        .rectangle_grey_line_14rd));
            }
            ll_bottom_left.setVisibility(View.VISIBLE);
            ll_bottom_center.setVisibility(View.VISIBLE);
            ll_bottom_right.setVisibility(View.GONE);

        }

        // Three buttons: all three slots are filled and shown, each styled from its own bean's
        // isCheck.
        if (orderFooterBeans.size() == 3) {
            //按钮1
            OrderFooterBean orderFooterBean1 = orderFooterBeans.get(0);
            tv_left.setText(orderFooterBean1.name);
            ll_bottom_left.setOnClickListener(orderFooterBean1.onClickListener);

            if (orderFooterBean1.isCheck) {
                tv_left.setTextColor(context.getResources().getColor(R.color.main_clolor));
                ll_bottom_left.setBackground(context.getResources().getDrawable(R.drawable
                        .rectangle_maincolor_line_14rd));
            } else {
                tv_left.setTextColor(context.getResources().getColor(R.color.tv_black));
                ll_bottom_left.setBackground(context.getResources().getDrawable(R.drawable
                        .rectangle_grey_line_14rd));
            }

            //按钮2
            OrderFooterBean orderFooterBean2 = orderFooterBeans.get(1);
            tv_center.setText(orderFooterBean2.name);
            ll_bottom_center.setOnClickListener(orderFooterBean2.onClickListener);
            if (orderFooterBean2.isCheck) {
                tv_center.setTextColor(context.getResources().getColor(R.color.main_clolor));
                ll_bottom_center.setBackground(context.getResources().getDrawable(R.drawable
                        .rectangle_maincolor_line_14rd));
            } else {
                tv_center.setTextColor(context.getResources().getColor(R.color.tv_black));
                ll_bottom_center.setBackground(context.getResources().getDrawable(R.drawable
                        .rectangle_grey_line_14rd));
            }

            OrderFooterBean orderFooterBean3 = orderFooterBeans.get(2);
            tv_right.setText(orderFooterBean3.name);
            ll_bottom_right.setOnClickListener(orderFooterBean3.onClickListener);
            if (orderFooterBean3.isCheck) {
                tv_right.setTextColor(context.getResources().getColor(R.color.main_clolor));
                ll_bottom_right.setBackground(context.getResources().getDrawable(R.drawable
                        .rectangle_maincolor_line_14rd));
            } else {
                tv_right.setTextColor(context.getResources().getColor(R.color.tv_black));
                ll_bottom_right.setBackground(context.getResources().getDrawable(R.drawable
                        .rectangle_grey_line_14rd));
            }

            // Visibility is set explicitly for every slot in every matching branch, so the result
            // does not depend on the defaults in the XML.
            ll_bottom_left.setVisibility(View.VISIBLE);
            ll_bottom_center.setVisibility(View.VISIBLE);
            ll_bottom_right.setVisibility(View.VISIBLE);
        }
        return linearLayout;
    }


    /**
     * Returns a divider whose line is white when isWhiteBg is true and bg_grey otherwise.
     */
    public static LinearLayout createGreyLineView(Context context, boolean isWhiteBg) {
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout
                .layout_orderview_grey_line, null);
        View viewLine = linearLayout.findViewById(R.id.line);
        viewLine.setBackgroundColor(isWhiteBg ? context.getResources().getColor(R.color.white) :
                context.getResources().getColor(R.color.bg_grey));
        return linearLayout;
    }


    /**
     * Inflates the refund total header as it is; no data is bound into it.
     */
    public static LinearLayout createRefundTotalAmountHeader(Context context) {
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout
                .header_refund_total_amount, null);

        return linearLayout;
    }


    /**
     * tv_left forwards to sendOrderListener and the ll_write_logis row to onWriteLogisListener. As
     * in createRefundStateView, each listener is only dereferenced when its view is clicked.
     */
    public static LinearLayout createWriteLogisView(Context context
            , View.OnClickListener sendOrderListener, View.OnClickListener onWriteLogisListener) {

        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout
                .layout_write_logis, null);

        View textView = linearLayout.findViewById(R.id.tv_left);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendOrderListener.onClick(view);
            }
        });

        View linear_write_logis = linearLayout.findViewById(R.id.ll_write_logis);
        linear_write_logis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWriteLogisListener.onClick(view);
            }
        });

        return linearLayout;
    }


    /**
     * Fills the receiver's name, phone and a one-line address from the order bean.
     */
    public static LinearLayout createAddressView(Context context, OrderDetailBean orderDetailBean) {

        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout
                .order_detail_address, null);

        TextView tv_name = linearLayout.findViewById(R.id.tv_name);
        tv_name.setText(orderDetailBean.receiverName);

        TextView tv_phone = linearLayout.findViewById(R.id.tv_phone);
        // Concatenating with "" turns receiverPhone into a String, whatever its declared type.
        tv_phone.setText(orderDetailBean.receiverPhone + "");

        //省 市 区 + 详细地址，以空格分隔
        String addressDetail = "";
        // Each non-null part is appended with a trailing space, and null parts are skipped. For
        // example, province "P", city null, district "D" and address "A" produce "P D A ", which
        // keeps its final space.
        if (null != orderDetailBean.receiverProvince) {
            addressDetail += orderDetailBean.receiverProvince + " ";
        }
        if (null != orderDetailBean.receiverCity) {
            addressDetail += orderDetailBean.receiverCity + " ";
        }
        if (null != orderDetailBean.receiverDistrict) {
            addressDetail += orderDetailBean.receiverDistrict + " ";
        }
        if (null != orderDetailBean.receiverAddress) {
            addressDetail += orderDetailBean.receiverAddress + " ";
        }

        TextView tv_address = linearLayout.findViewById(R.id.tv_address);
        tv_address.setText(addressDetail);

        return linearLayout;
    }

    /**
     * @param context
     * @param leftName 左侧文字
     * @param rightVal 右侧文字
     * @return
     */
    public static LinearLayout createLeftGreyRightBlackView(Context context, String leftName,
                                                            String rightVal) {

        // Uses the same layout as the grey/grey row, so the name keeps that layout's grey.
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout
                .layout_orderview_leftgrey_rightgrey, null);
        TextView tv_name = linearLayout.findViewById(R.id.tv_name);
        TextView tv_value = linearLayout.findViewById(R.id.tv_value);

        // The color is set before the text. Only the value's color changes, to tv_black_333333.
        tv_value.setTextColor(context.getResources().getColor(R.color.tv_black_333333));

        tv_name.setText(leftName);
        tv_value.setText(rightVal);

        return linearLayout;
    }


    /**
     * 物流
     *
     * @param context
     * @return
     */
    public static LinearLayout createLogisView(Context context) {

        // Inflates the logistics layout without binding any data.
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.layout_logis,
                null);

        return linearLayout;
    }

    /**
     * 物流
     *
     * @param context
     * @return
     */
    public static LinearLayout createOrderLogisView(Context context, OrderDetailBean orderDetailBean) {
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.layout_logis,
                null);


        return linearLayout;
    }


    /**
     * @param context
     * @param leftName 左侧文字
     * @param rightVal 右侧文字
     * @return
     */
    public static LinearLayout createLeftGreyRightMainView(Context context, String leftName,
                                                           String rightVal) {

        // Same layout as the other label rows, with the value text in main_clolor.
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout
                .layout_orderview_leftgrey_rightgrey, null);
        TextView tv_name = linearLayout.findViewById(R.id.tv_name);
        TextView tv_value = linearLayout.findViewById(R.id.tv_value);

        tv_value.setTextColor(context.getResources().getColor(R.color.main_clolor));

        tv_name.setText(leftName);
        tv_value.setText(rightVal);

        return linearLayout;
    }

}

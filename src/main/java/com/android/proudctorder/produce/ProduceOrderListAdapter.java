/*
 * Binds each production-order card in a RecyclerView: a status label, the order number, a
 * goods-type count and a total that the logged-in user's limitedType may hide, a nested goods
 * list, and a details button. The listType given at construction sets the mode for every card.
 * With 9, the card shows the refund number, and both the nested list and the button open the
 * refund detail screen. Otherwise it shows the prod number and opens the order detail screen.
 * Holders are reused, so each bind resets the visibility of the bottom bar and price before
 * filling them.
 */
package com.android.proudctorder.produce;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.bean.ProduceOrderListBean;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.UserUtils;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProduceOrderListAdapter extends BaseQuickAdapter<ProduceOrderListBean.ListBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's life. Only the value 9 is tested, in convert and in both click
     * listeners, to pick the refund path.
     */
    int listType;


    public ProduceOrderListAdapter(int layoutResId, List<ProduceOrderListBean.ListBean> data, int listType) {
        super(R.layout.item_produce_order_list, data);
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProduceOrderListBean.ListBean item) {
        // All binding runs in one try, so an exception thrown anywhere below skips the rest of
        // this card's setup and only prints its trace.
        try {
            final TextView tvState = helper.getView(R.id.tv_state);
            final int status = item.status;
            // The refund mode overrides status, so every card in a listType 9 list gets the same
            // 退货 label whatever item.status holds.
            if (listType == 9) {
                tvState.setText("退货");
            } else {
                // Status values 1 to 9 each map to one stage label. The checks are separate ifs,
                // but status is a single value, so at most one of them matches.
                if (status == 1) {
                    tvState.setText("订单确认");
                }
                if (status == 2) {
                    tvState.setText("物料准备");
                }
                if (status == 3) {
                    tvState.setText("排期生产");
                }
                if (status == 4) {
                    tvState.setText("领料生产");
                }
                if (status == 5) {
                    tvState.setText("质检入库");
                }
                if (status == 6) {
                    tvState.setText("生产入库");
                }
                if (status == 7) {
                    tvState.setText("仓库发货");
                }
                if (status == 8) {
                    tvState.setText("已完成");
                }
                if (status == 9) {
                    tvState.setText("已收货");
                }
            }

            final LinearLayout llBottom = helper.getView(R.id.ll_bottom);
            final LinearLayout llBottomLeft = helper.getView(R.id.ll_bottom_left);
            final LinearLayout llBottomCenter = helper.getView(R.id.ll_bottom_center);
            final LinearLayout llBottomRight = helper.getView(R.id.ll_bottom_right);

            // Reset on every bind because holders are reused: the bottom bar and its left and
            // center slots are hidden, and only the right slot holding the details button is
            // shown.
            llBottom.setVisibility(View.GONE);
            llBottomLeft.setVisibility(View.GONE);
            llBottomCenter.setVisibility(View.GONE);
            llBottomRight.setVisibility(View.VISIBLE);


            // Read on each bind from UserUtils rather than cached, so the switch below follows the
            // user info current at bind time.
            int limitedType = UserUtils.getUserInfoBean().limitedType;
            if (listType == 9) {
                helper.setText(R.id.tv_order_number, "订单号：" + item.refundSn);
            } else {
                helper.setText(R.id.tv_order_number, "订单号：" + item.prodSn);
            }
            // Counts goods types, not quantities: one per orderList element, and 0 when the list
            // is null.
            int goodsTypeCount = 0;
            if (item.orderList != null) {
                goodsTypeCount = item.orderList.size();
            }

            // Both views are made visible first, so a holder that cases 3 or 4 hid earlier shows
            // the price again when reused for cases 0 to 2.
            helper.getView(R.id.tv_amount_goods).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_goods_price).setVisibility(View.VISIBLE);

            // Cases 0, 1 and 2 show the count and the total, while 3 and 4 show the count and hide
            // the total. For example, an order with 5 goods types and limitedType 2 shows 共5种类型商品
            // and 合计:¥ followed by NumberUtils.getTwoNumStr2(totalPrice).
            switch (limitedType) {
                case 0:
                case 1:
                    helper.setText(R.id.tv_amount_goods,
                            String.format("共%s种类型商品", goodsTypeCount + ""));
                    helper.setText(R.id.tv_goods_price, "合计:¥" + NumberUtils.getTwoNumStr2(item.totalPrice));
                    break;
                case 2:
                    helper.setText(R.id.tv_amount_goods,
                            String.format("共%s种类型商品", goodsTypeCount + ""));
                    helper.setText(R.id.tv_goods_price, "合计:¥" + NumberUtils.getTwoNumStr2(item.totalPrice));
                    break;
                case 3:
                    helper.setText(R.id.tv_amount_goods,
                            String.format("共%s种类型商品", goodsTypeCount + ""));
                    TextView textView3 = helper.getView(R.id.tv_goods_price);
                    textView3.setVisibility(View.GONE);

                    break;
                case 4:
                    helper.setText(R.id.tv_amount_goods,
                            String.format("共%s种类型商品", goodsTypeCount + ""));
                    TextView textView4 = helper.getView(R.id.tv_goods_price);
                    textView4.setVisibility(View.GONE);
                    break;
            }

            final TextView tvRight = helper.getView(R.id.tv_right);
            final RecyclerView recyclerGoods = helper.getView(R.id.recycler_goods);
            // A new layout manager and goods adapter are created on every bind, replacing whatever
            // the reused nested RecyclerView held.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recyclerGoods.setLayoutManager(linearLayoutManager);
            final List<ProduceOrderListBean.ListBean.OrderListBean> orderList = item.orderList;
            ProduceGoodsAdapter goodsAdapter;
            // A null orderList falls through to the plain branch, which binds an empty goods list.
            if (orderList != null && orderList.size() > 3) {
                // 只显示前三个商品，再追加一个"更多"占位项
                final List<ProduceOrderListBean.ListBean.OrderListBean> orderListBeans = orderList.subList(0, 3);
                // Copied into a new ArrayList because subList is a view backed by item.orderList,
                // and adding the marker to it would insert into the bean's own list. With 5 goods,
                // the nested list gets 4 entries: the first 3 plus an empty bean with isMore true.
                final List<ProduceOrderListBean.ListBean.OrderListBean> orderListBeans2 = new ArrayList<>();
                orderListBeans2.addAll(orderListBeans);
                ProduceOrderListBean.ListBean.OrderListBean orderListBean2 = new ProduceOrderListBean.ListBean.OrderListBean();
                orderListBean2.isMore = true;
                orderListBeans2.add(orderListBean2);
                goodsAdapter = new ProduceGoodsAdapter(R.layout.item_produce_list_goods, orderListBeans2);
            } else {
                // Lists of 0 to 3 goods are passed as they are, with no marker entry.
                goodsAdapter = new ProduceGoodsAdapter(R.layout.item_produce_list_goods, item.orderList);
            }
            // Tapping any nested row, the isMore marker included, opens the same detail screen as
            // the button below. The lambda captures this bind's item, so each card opens its own
            // id.
            goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (listType == 9) {
                    ProduceRefundDetailActivity.start(mContext, item.id + "");
                } else {
                    ProduceOrderDetailActivity.start(mContext, item.id + "", false);
                }
            });
            recyclerGoods.setAdapter(goodsAdapter);

            // Style is set again on each bind, so the right button always has the grey outline and
            // grey text no matter what the holder showed before.
            llBottomRight.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_grey_line_14rd));
            tvRight.setTextColor(mContext.getResources().getColor(R.color.tv_black_adadad));


            tvRight.setText("查看详情");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listType == 9) {
                        ProduceRefundDetailActivity.start(mContext, item.id + "");
                    } else {
                        ProduceOrderDetailActivity.start(mContext, item.id + "", false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

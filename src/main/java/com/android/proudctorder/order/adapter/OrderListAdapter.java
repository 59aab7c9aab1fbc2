/*
 * Binds each order to a card that shows its state label, a nested list of its goods, the item
 * count, the total and the order number. A bottom action bar is configured by the order's
 * ordersStateType. Each action opens a dialog or an activity keyed by the order's tradeId. The
 * delete dialogs post EventBus events on success so that the screen holding this list can reload.
 * Dialogs are shown through the fragment manager of mContext cast to BaseActivity, so the adapter
 * must be hosted by a BaseActivity. Any exception thrown while binding is caught and printed,
 * leaving the card only partly bound.
 */
package com.android.proudctorder.order.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.BaseActivity;
import com.android.common.bean.OrderListBean;
import com.android.common.bean.OrdersState;
import com.android.common.bean.bus.DeleteSuccessBus;
import com.android.common.bean.bus.RefreashOrderListBus;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.NumberUtils;
import com.android.proudctorder.ActivityLauncher;
import com.android.proudctorder.R;
import com.android.proudctorder.bill.BillApplyActivity;
import com.android.proudctorder.dialog.CancleOrderDialog;
import com.android.proudctorder.dialog.ConfirmReceiveDialog;
import com.android.proudctorder.dialog.DeleteOrderDialog;
import com.android.proudctorder.order.NewWuLiuInfoActivity;
import com.android.proudctorder.order.OrderDetailActivity;
import com.android.proudctorder.order.OrderPayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> {

    public OrderListAdapter(int layoutResId, @Nullable List<OrderListBean.ListBean> data) {
        // The card layout is always item_jishou_order_list, regardless of layoutResId.
        super(R.layout.item_jishou_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean bean) {
        // Every binding step is inside this try, so a failure in any step, such as a failed cast
        // or a bad bean, skips the rest of the card instead of crashing the list.
        try {
            TextView tvOrderState = helper.getView(R.id.tv_state);
            OrdersState orderState = bean.ordersStateType;

            LinearLayout llBottom = helper.getView(R.id.ll_bottom);
            LinearLayout llBottomLeft = helper.getView(R.id.ll_bottom_left);
            LinearLayout llBottomCenter = helper.getView(R.id.ll_bottom_center);
            LinearLayout llBottomRight = helper.getView(R.id.ll_bottom_right);

            TextView tvLeft = helper.getView(R.id.tv_left);
            TextView tvLeftCenter = helper.getView(R.id.tv_left_center);
            TextView tvRight = helper.getView(R.id.tv_right);


            RecyclerView recyclerView = helper.getView(R.id.recycler_goods);
            // A fresh layout manager and goods adapter are created on every bind, because a
            // recycled card must show the goods of the order now bound to it.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            // Passing a null eventList means the nested rows never show or change their event
            // button.
            OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(R.layout.item_order_list_goods, bean.itemList,
                    null);
            goodsAdapter.setOnItemClickListener((adapter, view, position) -> {

                OrderDetailActivity.start(mContext, bean.tradeId + "");
            });
            recyclerView.setAdapter(goodsAdapter);

            // For example, an order with 3 items shows "共3件商品".
            helper.setText(R.id.tv_amount_goods, "共" + bean.itemList.size() + "件商品");
            helper.setText(R.id.tv_goods_price, NumberUtils.getTwoNumStr2(bean.totalAmount));
            helper.setText(R.id.tv_order_number, "订单号：" + bean.tradeSn);

            // The state blocks below set visibility only on the parts they use; llBottom is hidden
            // for DaiFaHuo only.
            llBottom.setVisibility(orderState == OrdersState.DaiFaHuo ? View.GONE : View.VISIBLE);
            // Awaiting payment: left slot hidden, center slot cancels the order and right slot
            // pays, with a grey outline for the secondary action and the main colour for the
            // primary one.
            if (orderState == OrdersState.DaiFuKuan) {
                //待付款
                tvOrderState.setText("待付款");
                llBottomLeft.setVisibility(View.GONE);
                llBottomCenter.setVisibility(View.VISIBLE);
                llBottomRight.setVisibility(View.VISIBLE);

                llBottomCenter.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rectangle_grey_line_order));
                llBottomRight.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rectangle_main_color_line));

                tvLeftCenter.setTextColor(mContext.getResources().getColor(R.color.grey_999999));
                tvRight.setTextColor(mContext.getResources().getColor(R.color.main_clolor));

                tvLeftCenter.setText("取消订单");
                tvLeftCenter.setOnClickListener(view -> {
                    CancleOrderDialog cancleOrderDialog = new CancleOrderDialog(bean.tradeId + "");
                    cancleOrderDialog.setTitle("取消订单");
                    // The cast to BaseActivity supplies the fragment manager; a different host
                    // type throws here and is caught by the outer handler.
                    cancleOrderDialog.show(((BaseActivity) mContext).getFragmentManager(), "cancleOrderDialog");
                });

                tvRight.setText("去付款");
                helper.setText(R.id.tv_order_number, "订单号：" + bean.tradeSn);
                tvRight.setOnClickListener(view -> {
                    // Payment is resumed by tradeId only; no amount is passed.
                    OrderPayActivity.start(mContext, bean.tradeId + "");
                });

            }

            // Awaiting shipment shows only the label, because the whole bottom bar is hidden.
            if (orderState == OrdersState.DaiFaHuo) {
                //待发货
                tvOrderState.setText("待发货");
                llBottom.setVisibility(View.GONE);
            }

            // Awaiting receipt: center slot opens logistics tracking and right slot confirms
            // receipt.
            if (orderState == OrdersState.DaiShouHuo) {
//                确认收货
//                查看物流
//                待收货
                tvOrderState.setText("待收货");

                llBottomLeft.setVisibility(View.GONE);
                llBottomCenter.setVisibility(View.VISIBLE);
                llBottomRight.setVisibility(View.VISIBLE);

                llBottomCenter.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rectangle_grey_line_order));
                llBottomRight.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rectangle_main_color_line));

                tvLeftCenter.setTextColor(mContext.getResources().getColor(R.color.grey_999999));
                tvRight.setTextColor(mContext.getResources().getColor(R.color.main_clolor));

                tvLeftCenter.setText("查看物流");
                tvRight.setText("确认收货");

                tvLeftCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String deliveryCompany = bean.deliveryCompany;
                        // deliveryCompany is a JSON string; when it is null or empty, Gson returns
                        // null and no express code is passed.
                        OrderListBean.DeliveryCompanyBean companyBean = new Gson().fromJson(deliveryCompany, OrderListBean.DeliveryCompanyBean.class);
                        // The tracking screen gets the express company code, the delivery number
                        // as goodsStr and the tradeId as mId.
                        Intent wuLiuIntent = new Intent(mContext, NewWuLiuInfoActivity.class);
                        wuLiuIntent.putExtra("expressCode", companyBean == null ? null : companyBean.expressCompanyCode);
                        wuLiuIntent.putExtra("goodsStr", bean.deliveryNo);
                        wuLiuIntent.putExtra("mId", bean.tradeId + "");
                        mContext.startActivity(wuLiuIntent);

                    }
                });

                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scans the items before confirming, stopping at the first one that blocks
                        // receipt.
                        List<OrderListBean.ListBean.ItemListBean> list = bean.itemList;
                        boolean isRefundGoods = false;
                        if (list != null && bean.itemList.size() > 0) {
                            for (int i = 0; i < bean.itemList.size(); i++) {
                                //有商品处于退款流程中时不能确认收货
                                int refundStatus = bean.itemList.get(i).refundStatus;
                                // A refundStatus of 1, 2 or 5 blocks confirmation. For example,
                                // items with statuses 0 and 2 set the flag at the second item, and
                                // only a toast is shown.
                                if (refundStatus == 2 || refundStatus == 5 || refundStatus == 1) {
                                    isRefundGoods = true;
                                    break;
                                }
                            }
                        }

                        if (isRefundGoods) {
                            DkToastUtils.showToast("订单中有退款中的商品，请耐心等待");
                        } else {
                            // The dialog is created per click with this order's tradeId, and it
                            // dismisses itself through the callback after a successful confirm.
                            ConfirmReceiveDialog dialog = new ConfirmReceiveDialog(bean.tradeId + "");
                            dialog.setCallback(new ConfirmReceiveDialog.ReceiveCallback() {
                                @Override
                                public void onReceiveSuccess() {
                                    // The list refreshes from the ReceiveSuccessBus the dialog posts.
                                    dialog.dismiss();
                                }
                            });
                            dialog.show(((BaseActivity) mContext).getFragmentManager(), "tipDialog");
                        }

                    }
                });


            }

            // Completed: only the left slot, delete order, is shown. The center and right slots,
            // for logistics and invoicing, are hidden.
            if (orderState == OrdersState.YiWanCheng) {
                //已完成：删除订单、查看物流、申请开票
                tvOrderState.setText("已完成");
                llBottomLeft.setVisibility(View.VISIBLE);
                llBottomCenter.setVisibility(View.GONE);
                llBottomRight.setVisibility(View.GONE);
                llBottomLeft.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rectangle_grey_line_order));
                llBottomCenter.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rectangle_grey_line_order));
                llBottomRight.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rectangle_main_color_line));

                tvLeft.setTextColor(mContext.getResources().getColor(R.color.grey_999999));
                tvLeftCenter.setTextColor(mContext.getResources().getColor(R.color.grey_999999));
                tvRight.setTextColor(mContext.getResources().getColor(R.color.main_clolor));

                tvLeft.setText("删除订单");
                tvLeft.setOnClickListener(view -> {
                    DeleteOrderDialog deleteOrderDialog = new DeleteOrderDialog(bean.tradeId + "");
                    deleteOrderDialog.setCallback(new DeleteOrderDialog.DeleteCallback() {
                        @Override
                        public void onDeleteSuccess() {
                            deleteOrderDialog.dismiss();
                            // After a completed order is deleted, a RefreashOrderListBus is posted
                            // so subscribers reload the list.
                            EventBus.getDefault().post(new RefreashOrderListBus());
                        }
                    });
                    deleteOrderDialog.show(((BaseActivity) mContext).getFragmentManager(), "deleteOrderDialog");
                });

                tvLeftCenter.setText("查看物流");
                // This builds the same tracking intent as in the awaiting-receipt branch, from the
                // same bean fields.
                tvLeftCenter.setOnClickListener(view -> {

                    String deliveryCompany = bean.deliveryCompany;
                    OrderListBean.DeliveryCompanyBean companyBean = new Gson().fromJson(deliveryCompany, OrderListBean.DeliveryCompanyBean.class);
                    Intent wuLiuIntent = new Intent(mContext, NewWuLiuInfoActivity.class);
                    wuLiuIntent.putExtra("expressCode", companyBean == null ? null : companyBean.expressCompanyCode);
                    wuLiuIntent.putExtra("goodsStr", bean.deliveryNo);
                    wuLiuIntent.putExtra("mId", bean.tradeId + "");
                    mContext.startActivity(wuLiuIntent);

                });

                tvRight.setText("申请开票");
                tvRight.setOnClickListener(view -> {
                    // The invoice screen is launched by class alone, with no order id passed.
                    ActivityLauncher.launch(mContext, BillApplyActivity.class);
                });
            }

            // Cancelled and closed orders share one branch; only the label differs, chosen by the
            // state.
            if (orderState == OrdersState.YiQuXiao || orderState == OrdersState.JIAOYIGUANBI) {
                //已取消/交易关闭：删除订单

                tvOrderState.setText(orderState == OrdersState.YiQuXiao ? "已取消" : "交易关闭");
                llBottomLeft.setVisibility(View.VISIBLE);
                llBottomCenter.setVisibility(View.GONE);
                llBottomRight.setVisibility(View.GONE);
                llBottomLeft.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rectangle_grey_line_order));

                tvLeft.setTextColor(mContext.getResources().getColor(R.color.grey_999999));
                tvLeft.setText("删除订单");
                tvLeft.setOnClickListener(view -> {

                    DeleteOrderDialog deleteOrderDialog = new DeleteOrderDialog(bean.tradeId + "");
                    deleteOrderDialog.setCallback(new DeleteOrderDialog.DeleteCallback() {
                        @Override
                        public void onDeleteSuccess() {
                            deleteOrderDialog.dismiss();
                            // This branch posts DeleteSuccessBus, not the RefreashOrderListBus
                            // used for completed orders, so a different subscriber handles it.
                            EventBus.getDefault().post(new DeleteSuccessBus());
                        }
                    });
                    deleteOrderDialog.show(((BaseActivity) mContext).getFragmentManager(), "deleteOrderDialog");

                });

            }

            // A tap on the card, outside its buttons, opens the order detail by tradeId, whatever
            // the state.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailActivity.start(mContext, bean.tradeId + "");
                }
            });
        } catch (Exception e) {
            // Failures are only printed; the adapter keeps running with this card partly bound.
            ThrowableExtension.printStackTrace(e);
        }
    }


}

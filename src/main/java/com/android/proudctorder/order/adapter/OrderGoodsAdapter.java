/*
 * Binds the goods rows of one order: name, brand and SKU text, price, quantity and thumbnail. An
 * optional list of GoodsEvent entries, matched to rows by adapter position, can add a labelled
 * button per row that calls back with that row's item. Tapping anywhere else on a row opens the
 * product detail page for that goods id.
 */
package com.android.proudctorder.order.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.bean.OrderListBean;
import com.android.common.constant.NetConstant;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.NumberUtils;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderListBean.ListBean.ItemListBean, BaseViewHolder> {

    /**
     * Indexed in parallel with the adapter data, so entry i belongs to row i; null or empty means
     * no row gets an event button.
     */
    ArrayList<GoodsEvent> eventList;

    public OrderGoodsAdapter(int layoutResId, @Nullable List<OrderListBean.ListBean.ItemListBean> data) {
        super(R.layout.item_order_list_goods, data);
    }

    /**
     * The layout is always item_order_list_goods; only data and eventList come from the caller.
     */
    public OrderGoodsAdapter(int layoutResId, @Nullable List<OrderListBean.ListBean.ItemListBean> data, ArrayList<GoodsEvent> eventList) {
        super(R.layout.item_order_list_goods, data);
        this.eventList = eventList;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean.ItemListBean item) {
        // The adapter position, not the item, is the key used to look up this row's GoodsEvent.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_goods_name, item.goodsTitle)
                .setText(R.id.tv_goods_sub_title, DkUIUtils.getSkuInfo(item.brandTitle, item.skuAttributesName))
                .setText(R.id.tv_goods_price, "¥" + NumberUtils.getTwoNumStr2(item.goodsPrice))
                .setText(R.id.tv_goods_num, "x" + item.goodsAmount);

        String imgUrl = GlideUtils.getImageUrl(item.goodsThumb);
        GlideUtils.loadImage(mContext, imgUrl, (ImageView) helper.getView(R.id.iv));

        TextView tevEvent = helper.getView(R.id.tv_event);
        // The bounds check lets eventList be shorter than the data. For example, with 3 goods and
        // 2 events, the third row is never touched here and keeps whatever visibility tv_event
        // had.
        if (eventList != null && eventList.size() != 0 && position < eventList.size()) {
            GoodsEvent goodsEvent = eventList.get(position);
            // An entry with empty text hides the button even if it has a listener.
            if (goodsEvent != null && !TextUtils.isEmpty(goodsEvent.text)) {
                tevEvent.setVisibility(View.VISIBLE);
                tevEvent.setText(goodsEvent.text);
                tevEvent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so it may be null and is checked
                        // before use.
                        if (goodsEvent.listener != null) {
                            goodsEvent.listener.onGoodsClick(item);
                        }
                    }
                });
            } else {
                tevEvent.setVisibility(View.GONE);
            }
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, goodsId 42 gives PRODUCT_DETAIL_URL followed by
                // "pro/detail/42?from=app".
                String url = NetConstant.PRODUCT_DETAIL_URL + "pro/detail/" + item.goodsId + "?from=app";
                DkUIUtils.goToProductDetailActivity(mContext, url, "商品详情", item.goodsId + "");
            }
        });
    }


    /**
     * Holds the label for a row's event button and the callback it fires; when the text is empty,
     * no button is shown.
     */
    public static class GoodsEvent {
        public String text;
        public GoodsClickListener listener;
    }

    public interface GoodsClickListener {
        void onGoodsClick(OrderListBean.ListBean.ItemListBean bean);
    }


}

package com.android.proudctorder;

import android.content.Context;
import android.widget.ImageView;

import com.android.common.bean.RefundListBean;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 退款/售后列表: one refunded goods line per row, with its refund number, state and refund amount.
 */
public class RefundListAdapter extends BaseQuickAdapter<RefundListBean.ListBean, BaseViewHolder> {

    /**
     * The rows draw with the RecyclerView's context (mContext); the context argument is not kept.
     */
    public RefundListAdapter(int layoutResId, Context context, List<RefundListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundListBean.ListBean item) {
        // Each row is one refunded goods line; a quantity of 2 shows as "x2", and both the goods
        // price and the refund amount get the "¥" prefix.
        helper.setText(R.id.tv_order_number, "退款单号：" + item.refundSn)
                .setText(R.id.tv_state, getStateText(item.refundStatus))
                .setText(R.id.tv_goods_name, item.goodsTitle)
                .setText(R.id.tv_goods_sub_title, DkUIUtils.getSkuInfo(item.brandTitle, item.skuAttributesName))
                .setText(R.id.tv_goods_price, "¥" + NumberUtils.getTwoNumStr2(item.goodsPrice))
                .setText(R.id.tv_goods_num, "x" + item.goodsQuantity)
                .setText(R.id.tv_refund_price, "退款金额：¥" + NumberUtils.getTwoNumStr2(item.refundPrice));
        GlideUtils.loadImage(mContext, GlideUtils.getImageUrl(item.goodsThumb), (ImageView) helper.getView(R.id.iv));
    }

    /**
     * The same refund states as the order screens: 1, 2 and 5 in progress, 3 refunded, 4 closed,
     * -2 refused.
     */
    private String getStateText(int refundStatus) {
        switch (refundStatus) {
            // 1, 2 and 5 share one label by falling through, so another in-progress status needs
            // only one more case here.
            case 1:
            case 2:
            case 5:
                return "退款中";
            case 3:
                return "退款成功";
            case 4:
                return "退款关闭";
            case -2:
                return "已拒绝";
            // Any status not listed, such as 0 or 6, leaves the state label empty instead of
            // failing.
            default:
                return "";
        }
    }
}

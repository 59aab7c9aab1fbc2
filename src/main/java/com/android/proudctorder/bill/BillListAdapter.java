/*
 * Renders one invoice row: a status label from the row's status code, the creation date, customer,
 * project and price, and two tap targets. The BillState given at construction goes to the detail
 * screen, while the label comes from each row's own status.
 */
package com.android.proudctorder.bill;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.BillBean;
import com.android.common.bean.BillState;
import com.android.common.utils.NumberUtils;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * "未开票", "已开票", "已邮寄"
 */

public class BillListAdapter extends BaseQuickAdapter<BillBean.ListBean,BaseViewHolder> {

    /**
     * The list's state filter; it plays no part in rendering and is only forwarded to
     * BillDetailActivity.
     */
    BillState billState;

    public BillListAdapter( int layoutResId, List<BillBean.ListBean> data,BillState billState) {
        super(R.layout.item_bill,data);
        this.billState = billState;

    }

    @Override
    protected void convert(BaseViewHolder helper, final BillBean.ListBean item) {

        TextView tvState = helper.getView(R.id.tv_state);
        // The label follows the row's own status (1 未开票, 2 已开票, 3 已邮寄, 4 已取消,
        // 5 部分开票), also in the all-states search.
        if(item.status == 1){
            tvState.setText("未开票");
        }
        if(item.status == 2){
            tvState.setText("已开票");
        }
        if(item.status == 3){
            tvState.setText("已邮寄");
        }
        if(item.status == 4){
            tvState.setText("已取消");
        }
        if(item.status == 5){
            tvState.setText("部分开票");
        }


        helper.setText(R.id.tv_time,NumberUtils.getTimeNYR(item.createTime));
        helper.getView(R.id.ll_bottom_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id becomes a String by concatenation, and the detail screen receives
                // the adapter's state rather than this row's status.
                BillDetailActivity.start(mContext, billState,item.id+"");
            }
        });
        helper.getView(R.id.ll_bottom_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the production-order detail through its ARouter path, keyed by the row's
                // tradeId rather than the invoice id.
                ARouter.getInstance().build("/proudctorder/ProduceOrderDetailActivity").withString("id", item.tradeId+"").navigation();
            }
        });


        helper.setText(R.id.tv_customer_name,item.customerName)
                .setText(R.id.tv_artical_name,item.projectName)
                .setText(R.id.tv_goods_price,"¥"+ NumberUtils.getTwoNumStr2(item.totalPrice))

        ;

    }
}

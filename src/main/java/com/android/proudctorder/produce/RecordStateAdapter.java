/*
 * Binds a timeline of production records. Each row shows a stage name with an optional remark, the
 * planned schedule, and the actual completion text. The dot and connector lines are colored by
 * whether realEndTime is set. The adapter keeps its own reference to the data list so it can
 * detect the last row.
 */
package com.android.proudctorder.produce;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.bean.ProduceOrderDetailBean;
import com.android.common.utils.NumberUtils;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecordStateAdapter extends BaseQuickAdapter<ProduceOrderDetailBean.RecordListBean, BaseViewHolder> {
    /**
     * The same list passed to the superclass; its size is used to find the last position.
     */
    List<ProduceOrderDetailBean.RecordListBean> records;

    /**
     * The layoutResId argument is not used; every row inflates item_address_produce_detail.
     */
    public RecordStateAdapter(int layoutResId, List<ProduceOrderDetailBean.RecordListBean> data) {
        super(R.layout.item_address_produce_detail, data);
        records = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProduceOrderDetailBean.RecordListBean bean) {

        View vt = baseViewHolder.getView(R.id.view_top);
        View vb = baseViewHolder.getView(R.id.view_bottom);
        ImageView ivBg = baseViewHolder.getView(R.id.iv_bg);
        // The row at position size-1 hides its top connector. With 4 records, position 3 gets an
        // invisible top line and the rest show it.
        if (baseViewHolder.getPosition() == records.size() - 1) {
            vt.setVisibility(View.INVISIBLE);
        } else {
            vt.setVisibility(View.VISIBLE);
        }
        TextView name = baseViewHolder.getView(R.id.tv_name);
        TextView time = baseViewHolder.getView(R.id.tv_time);
        TextView realTime = baseViewHolder.getView(R.id.tv_real_time);
        int status = bean.status;
        ivBg.setVisibility(View.VISIBLE);
        String remark = bean.remark;
        // Statuses 1 to 9 each map to a stage name, and a non-empty remark is appended in
        // parentheses, as in "物料准备(remark)". The checks are independent, so the order of 8 and 9
        // does not matter. An unknown status leaves the name from the previous bind.
        if (status == 1) {
            name.setText(TextUtils.isEmpty(bean.remark) ? "订单确认" : "订单确认" + "(" + remark + ")");
        }
        if (status == 2) {
            name.setText(TextUtils.isEmpty(bean.remark) ? "物料准备" : "物料准备" + "(" + remark + ")");
        }
        if (status == 3) {
            name.setText(TextUtils.isEmpty(bean.remark) ? "排期生产" : "排期生产" + "(" + remark + ")");
        }
        if (status == 4) {
            name.setText(TextUtils.isEmpty(bean.remark) ? "领料生产" : "领料生产" + "(" + remark + ")");
        }
        if (status == 5) {
            name.setText(TextUtils.isEmpty(bean.remark) ? "质检入库" : "质检入库" + "(" + remark + ")");
        }
        if (status == 6) {
            name.setText(TextUtils.isEmpty(bean.remark) ? "生产入库" : "生产入库" + "(" + remark + ")");
        }
        if (status == 7) {
            name.setText(TextUtils.isEmpty(bean.remark) ? "仓库发货" : "仓库发货" + "(" + remark + ")");
        }
        if (status == 9) {
            name.setText(TextUtils.isEmpty(bean.remark) ? "已收货" : "已收货" + "(" + remark + ")");
        }
        if (status == 8) {
            name.setText(TextUtils.isEmpty(bean.remark) ? "已完成" : "已完成" + "(" + remark + ")");
        }
        // Both comparisons test the same zero value. Zero realEndTime means the stage is
        // unfinished, giving the dot_mr icon and gray lines. Any other value gives dot_xz and
        // c_F6902A lines.
        if (bean.realEndTime == 0l || bean.realEndTime == 0) {
            ivBg.setImageResource(R.mipmap.dot_mr);
            vt.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            vb.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        } else {
            ivBg.setImageResource(R.mipmap.dot_xz);
            vt.setBackgroundColor(mContext.getResources().getColor(R.color.c_F6902A));
            vb.setBackgroundColor(mContext.getResources().getColor(R.color.c_F6902A));
        }

        // The planned line appears only when both startTime and endTime are non-zero, so the inner
        // endTime check always takes the range branch. With days 3 it reads "预计：3天," followed by
        // start and "-" end dates.
        time.setText(bean.startTime == 0 || bean.endTime == 0 ? "" : ("预计：" + (bean.days + "天,") +
                (NumberUtils.getTimeNYRToPoint(bean.startTime) +
                        (bean.endTime == 0 ? "" : "-" + NumberUtils.getTimeNYRToPoint(bean.endTime)))));
        // The actual line is shown only for finished stages. realType 0, 1 and 2 pick the
        // completed, early and late prefixes, each with its own text color.
        if (bean.realEndTime != 0) {
            int type = bean.realType;
            String timeStr = "";

            // Default when realType is not 0, 1 or 2: the plain start time, with the text color
            // left unchanged.
            timeStr = NumberUtils.getTime(bean.realStartTime);
            if (type == 0) {
                timeStr = ("完成：实际用时" + (bean.realDays + "天,") +
                        (NumberUtils.getTimeNYRToPoint(bean.realStartTime) +
                                (bean.realEndTime == 0 ? "" : "-" + NumberUtils.getTimeNYRToPoint(bean.realEndTime))));
                realTime.setTextColor(mContext.getResources().getColor(R.color.color_8bce74));
            } else if (type == 1) {
                timeStr = ("提前：实际用时" + (bean.realDays + "天,") +
                        (NumberUtils.getTimeNYRToPoint(bean.realStartTime) +
                                (bean.realEndTime == 0 ? "" : "-" + NumberUtils.getTimeNYRToPoint(bean.realEndTime))));
                realTime.setTextColor(mContext.getResources().getColor(R.color.color_ffb75a));
            } else if (type == 2) {
                timeStr = ("延期：实际用时" + (bean.realDays + "天,") +
                        (NumberUtils.getTimeNYRToPoint(bean.realStartTime) +
                                (bean.realEndTime == 0 ? "" : "-" + NumberUtils.getTimeNYRToPoint(bean.realEndTime))));
                realTime.setTextColor(mContext.getResources().getColor(R.color.color_d01027));
            }
            realTime.setText(timeStr);
        } else {
            // Cleared so a recycled row from a finished stage does not keep its actual-time text.
            realTime.setText("");
        }
    }
}

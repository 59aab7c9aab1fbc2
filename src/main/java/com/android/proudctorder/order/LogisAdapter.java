/*
 * Shows each logistics trace entry as a row of its text and its time, with the row layout fixed to
 * item_logis.
 */
package com.android.proudctorder.order;

import com.android.common.bean.LogisBean;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Logistics trace rows, newest first as the server sends them.
 */
public class LogisAdapter extends BaseQuickAdapter<LogisBean.DataBean, BaseViewHolder> {

    /**
     * The layout is fixed here rather than passed in by the caller.
     */
    public LogisAdapter(ArrayList<LogisBean.DataBean> data) {
        super(R.layout.item_logis, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisBean.DataBean item) {
        helper.setText(R.id.tv_content, item.context)
                .setText(R.id.tv_date, item.time);
    }
}

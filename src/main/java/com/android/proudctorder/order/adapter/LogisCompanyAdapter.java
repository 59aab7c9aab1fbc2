/*
 * Shows each logistics company from the list as a selectable row, binding only its expressName.
 */
package com.android.proudctorder.order.adapter;

import android.support.annotation.Nullable;

import com.android.common.bean.LogisCompanyBean;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LogisCompanyAdapter extends BaseQuickAdapter<LogisCompanyBean, BaseViewHolder> {

    public LogisCompanyAdapter(int layoutResId, @Nullable List<LogisCompanyBean> data) {
        // The layout is fixed to item_logis_select, so the layoutResId argument has no effect on
        // the rows.
        super(R.layout.item_logis_select, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LogisCompanyBean item) {
        helper.setText(R.id.tv_company_name, item.expressName);
    }
}

/*
 * Binds each invoice-header row: the title text and, only while editMode is true, a tappable
 * switch area that flips the item's isCheck flag. Changes to editMode or to a flag show only when
 * rows are bound again, and the tap handler starts that rebind itself.
 */
package com.android.proudctorder.bill;

import android.view.View;

import com.android.common.bean.BillHeaderBean;
import com.android.common.widget.SwitchView;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 抬头管理列表
 */

public class BillHeaderAdapter extends BaseQuickAdapter<BillHeaderBean.ListBean,BaseViewHolder> {

    public BillHeaderAdapter( int layoutResId, List<BillHeaderBean.ListBean> data) {
        super(R.layout.item_bill_lookup_manager,data);
    }


    /**
     * Read on every bind, so rows already on screen pick up a new value only after they are
     * rebound.
     */
    public boolean editMode = false;

    @Override
    protected void convert(BaseViewHolder helper, final BillHeaderBean.ListBean item) {


        View ll_sv = helper.getView(R.id.ll_sv);
        SwitchView sv = helper.getView(R.id.sv);

        helper.setText(R.id.tv_title,item.title);

        ll_sv.setVisibility(editMode?View.VISIBLE:View.GONE);
        sv.setChecked(item.isCheck);
        // The handler changes the bound item directly and rebinds every row, so the switch is
        // redrawn from isCheck on the next bind instead of keeping its own toggled state.
        ll_sv.setOnClickListener(v->{
            item.isCheck = !item.isCheck;
            notifyDataSetChanged();
        });
    }
}

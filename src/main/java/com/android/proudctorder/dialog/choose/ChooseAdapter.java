/*
 * Adapter for a choice list that binds each ChooseBean to one item_choose row, showing its value
 * as text and its isCheck flag on a switch.
 */
package com.android.proudctorder.dialog.choose;

import com.android.common.bean.ChooseBean;
import com.android.common.widget.SwitchView;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseAdapter extends BaseQuickAdapter<ChooseBean, BaseViewHolder> {


    public ChooseAdapter( int layoutResId,  List<ChooseBean> list) {
        super(R.layout.item_choose, list);

    }

    @Override
    protected void convert( BaseViewHolder helper,  ChooseBean item) {
        helper.setText(R.id.tv_name,item.value);
        SwitchView switchView = (SwitchView) helper.getView(R.id.sv);
        switchView.setChecked(item.isCheck);
    }

}

/*
 * Shows one contract as a card: its title, a paid/total amount line, and one ContractItemView row
 * per contract item, added into an inner container. bindContract fills the views and keeps the
 * bean, and a tap anywhere on the card opens the contract detail screen for that bean's id, so the
 * card should be bound before it can be tapped.
 */
package com.android.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.HTConstractBean;
import com.android.user.R;

import java.util.List;

public class ContractCardView extends LinearLayout {
    public TextView tvRightOne;
    public TextView tvRightTwoTop;
    public TextView tvRightTwoBottom;
    private LinearLayout linearRoot;
    private HTConstractBean contract;

    public ContractCardView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_ht_constract, this, true);
        tvRightOne = (TextView) view.findViewById(R.id.tv_right_one);
        tvRightTwoTop = (TextView) view.findViewById(R.id.tv_right_two_top);
        tvRightTwoBottom = (TextView) view.findViewById(R.id.tv_right_two_bottom);
        linearRoot = (LinearLayout) view.findViewById(R.id.linear_root);

        // The listener reads the field set by bindContract when the tap happens, so it always uses
        // the most recently bound contract.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/user/HTConstractDetailActivity")
                        .withString("id", String.valueOf(contract.id))
                        .navigation();
            }
        });
    }

    public void bindContract(HTConstractBean htConstractBean) {
        contract = htConstractBean;
        tvRightOne.setText(htConstractBean.title);
        tvRightTwoTop.setText("已付款项/合同金额");
        // The label above reads "paid amount/contract amount"; for example, payPrice 300 and
        // totalPrice 1000 display as "300/1000".
        tvRightTwoBottom.setText(htConstractBean.payPrice + "/" + htConstractBean.totalPrice);

        List<HTConstractBean.ItemsBean> itemsList = htConstractBean.items;
        // Old rows are cleared only when the new list has items, so a null or empty list leaves
        // the rows from an earlier bind on screen.
        if (itemsList != null && itemsList.size() > 0) {
            linearRoot.removeAllViews();
            for (int i = 0; i < itemsList.size(); i++) {
                HTConstractBean.ItemsBean itemsBean = itemsList.get(i);
                ContractItemView contractItemView = new ContractItemView(getContext());
                contractItemView.bindItem(itemsBean);
                linearRoot.addView(contractItemView);
            }
        }
    }
}

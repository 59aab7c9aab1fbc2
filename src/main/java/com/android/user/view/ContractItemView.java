/*
 * Shows one contract item as a row with its title and a delivered/contracted count, filled by
 * bindItem after the constructor inflates the layout into this view.
 */
package com.android.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.bean.HTConstractBean;
import com.android.user.R;

public class ContractItemView extends LinearLayout {
    private TextView tvName;
    private TextView tvCount;

    public ContractItemView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_ht_cont_constract, this, true);

        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
    }

    public void bindItem(HTConstractBean.ItemsBean htConstractBean) {
        tvName.setText(htConstractBean.title);

        // For example, deliveryCount 2 and contractCount 5 display as "2/5".
        tvCount.setText(htConstractBean.deliveryCount+"/"+htConstractBean.contractCount);

    }
}

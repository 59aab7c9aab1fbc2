/*
 * Shows one customer question as a row and opens the customer detail screen when its title area is
 * tapped. The constructor inflates and binds the layout, then installs its own listener;
 * setCustomerBean supplies the data that both the text and that listener read.
 */
package com.android.user.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.common.bean.CustomerBean;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.activity.CustomerDetailActivity;

public class CustomerInfoView extends RelativeLayout {
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.relative_title)
    RelativeLayout relative_title;

    /**
     * Must be set through setCustomerBean before the title is tapped, because the listener reads
     * its id.
     */
    CustomerBean customerBean;

    public CustomerInfoView(Context context) {
        super(context);

        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_view_customer, this, true));

        // Installed after binding, this listener replaces the one the binding put on the same
        // view, so the empty onViewClicked never runs.
        relative_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CustomerDetailActivity.class);
                intent.putExtra("id", customerBean.id + "");
                getContext().startActivity(intent);
            }
        });
    }

    public void setCustomerBean(CustomerBean customerBean){
        this.customerBean = customerBean;
        tvContent.setText(customerBean.question);
    }

    @OnClick(R2.id.relative_title)
    public void onViewClicked() {

    }
}

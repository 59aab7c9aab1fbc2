/*
 * A clickable summary row for one ProduceDetailTPBean. setData stores the bean and shows its
 * invoice number, customer name, posting time formatted by NumberUtils.getTimeNYR, and total price
 * formatted by NumberUtils.getTwoNumStr2. Tapping the row routes through ARouter to
 * ProduceTPDetailActivity and passes the stored bean's id as "mId".
 */
package com.android.proudctorder.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.ProduceDetailTPBean;
import com.android.common.utils.NumberUtils;
import com.android.proudctorder.R;

public class ProduceDetailTpItemView extends LinearLayout {
    @BindView(2131493458)
    TextView tvNumberValue;
    @BindView(2131493398)
    TextView tvCustomerValue;
    @BindView(2131493401)
    TextView tvDateValue;
    @BindView(2131493477)
    TextView tvRefundValue;
    ProduceDetailTPBean tpBean;
    String mId;


    public ProduceDetailTpItemView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_produce_detail_tp, this, true);
        // ButterKnife.bind fills the @BindView fields through ProduceDetailTpItemView_ViewBinding,
        // which must happen before setData uses them.
        ButterKnife.bind(this, view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // tpBean is read at click time, so setData must have run before the row can be
                // tapped. The expression id + "" turns the id into the String extra.
                ARouter.getInstance().build("/proudctorder/ProduceTPDetailActivity").withString("mId", tpBean.id + "").navigation();
            }
        });
    }

    public void setData(ProduceDetailTPBean rybean) {
        this.tpBean = rybean;
        tvNumberValue.setText(rybean.invoiceSn);
        tvCustomerValue.setText(rybean.customerName);
        tvDateValue.setText(NumberUtils.getTimeNYR(rybean.postingTime));
        tvRefundValue.setText(NumberUtils.getTwoNumStr2(rybean.totalPrice));
    }

    public void setmId(String mId) {
        this.mId = mId;
    }
}

/*
 * Shows the payment result screen. Tapping the order-detail text opens OrderDetailActivity for the
 * orderId extra and closes this screen.
 */
package com.android.proudctorder.order;

import android.os.Bundle;
import android.view.View;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;

public class PayResultActivity extends BaseActivity {
    String orderId="";
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pay_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.with(context).setTitle("支付结果").build();
        orderId = getIntent().getStringExtra("orderId");

        findViewById(R.id.tv_order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefixing "" passes a missing extra on as the text "null". finish removes this
                // screen, so going back does not return to it.
                OrderDetailActivity.start(context,"" + orderId);
                finish();
            }
        });
    }
}

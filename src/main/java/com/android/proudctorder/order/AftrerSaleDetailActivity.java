/*
 * Screen that shows the after-sale order detail layout with a white status bar and a title bar,
 * and has no presenter.
 */
package com.android.proudctorder.order;

import android.os.Bundle;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;

public class AftrerSaleDetailActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        // The status bar is styled here, inside the layout-id lookup, so it takes effect whenever
        // the base activity asks for the layout.
        setStatusBarWhite();
        return R.layout.activity_after_sale_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.with(this)
                .setTitle("订单详情")
                .build();
    }

    @Override
    public BasePresenter getPresenter() {
        // Returning null means this screen has no presenter to drive requests.
        return null;
    }
}

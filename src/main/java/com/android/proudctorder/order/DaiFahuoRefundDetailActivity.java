/*
 * Activity shell for a refund detail that supplies layout id 0, does nothing in initData and
 * returns no presenter.
 */
package com.android.proudctorder.order;

import android.os.Bundle;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;

public class DaiFahuoRefundDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}

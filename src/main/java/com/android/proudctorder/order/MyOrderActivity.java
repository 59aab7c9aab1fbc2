/*
 * Entry screen for the order list, reachable through the ARouter path given in its @Route
 * annotation. It reads an orderState string extra and passes it, with false, to
 * MyOrderFragment.newInstance. The fragment is placed in fl_content, and the status bar is set to
 * white when the layout id is requested.
 */
package com.android.proudctorder.order;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.proudctorder.R;
import com.android.proudctorder.order.frg.MyOrderFragment;

/**
 * 我的订单
 */
@Route(path = "/proudctorder/MyOrderActivity")
public class MyOrderActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        setStatusBarWhite();
        return R.layout.activity_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // May be null if the caller did not set it. The value is passed through unchanged, and the
        // fragment decides what null means.
        String orderState = getIntent().getStringExtra("orderState");
        // replace keeps a single MyOrderFragment in fl_content even if initData runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, MyOrderFragment.newInstance(false, orderState), null)
                .commit();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}

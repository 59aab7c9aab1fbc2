package com.android.proudctorder.produce;

import android.os.Bundle;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.proudctorder.R;

public class ProduceOrderActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {

        return R.layout.activity_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        // Hosts MyProduceFragment in fl_content without a tag. This activity only holds the
        // container and supplies no presenter.
        getSupportFragmentManager().a().b(R.id.fl_content, new MyProduceFragment(), null).c();

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}

/*
 * Container activity reachable by its ARouter path. initData places a new MyProduceFragment, the
 * tabbed sales-order screen, into fl_content of the activity_order layout. No presenter is used.
 */
package com.android.proudctorder.produce;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.proudctorder.R;

@Route(path = "/proudctorder/ProduceOrderActivity")
public class ProduceOrderActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {

        return R.layout.activity_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        // The null tag means the fragment can be found later only by its container id.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new MyProduceFragment(), null).commit();

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}

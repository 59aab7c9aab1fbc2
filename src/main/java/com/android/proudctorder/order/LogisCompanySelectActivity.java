/*
 * Screen for picking a logistics company. The static start method launches it with an order id
 * extra. initData sets the title and adds a LogisCompanyFragment into fl_content, where the list
 * itself lives. There is no presenter.
 */
package com.android.proudctorder.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.order.frg.LogisCompanyFragment;

public class LogisCompanySelectActivity extends BaseActivity {
    /**
     * The order id is stored under the key "id". Code that reads it back must use that exact key.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, LogisCompanySelectActivity.class);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logis_select;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.with(context)
                .setTitle("物流公司")
                .build();
        // add, unlike replace, stacks a new fragment on anything already in fl_content. Each run
        // of initData adds one more LogisCompanyFragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new LogisCompanyFragment()).commit();

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}

/*
 * Shows the refund and after-sale list screen. It sets a white status bar, then builds a title bar
 * whose search icon opens OrderSearchActivity with the extra "type" set to 2. Finally it places a
 * new RefundAfterSaleFragment into the fl_content container.
 */
package com.android.proudctorder.refund;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.widget.titlebar.ShareClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.order.OrderSearchActivity;

@Route(path = "/proudctorder/RefundAfterSaleActivity")
public class RefundAfterSaleActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        setStatusBarWhite();
        return R.layout.activity_refund_aftersale;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.create(this).setTitle("退款/售后")
                .setRightImage(R.mipmap.order_search, new ShareClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(context, OrderSearchActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                }).build();
        RefundAfterSaleFragment refundAfterSaleFragment = new RefundAfterSaleFragment();
        // Using replace instead of add leaves a single list fragment in fl_content. The tag lets
        // the fragment be looked up later by name.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, refundAfterSaleFragment, "RefundAfterSaleFragment").commit();
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is supplied; the list loading lives in the fragment.
        return null;
    }
}

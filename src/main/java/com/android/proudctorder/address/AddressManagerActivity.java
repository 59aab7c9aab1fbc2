/*
 * Hosts the address list fragment under a title chosen by the "isChoose" extra, with an add button
 * that opens the address editor. launch is the entry that sets the flag; a start by route path
 * without the extra falls back to false, the manage title.
 */
package com.android.proudctorder.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.ActivityLauncher;
import com.android.proudctorder.R;
import com.android.proudctorder.address.frg.AddressManagerListFragment;

/**
 * 地址管理; with "isChoose" true the list picks the address for an order.
 */
@Route(path = "/address_manager/")
public class AddressManagerActivity extends BaseActivity {

    public static void launch(Context context, boolean isChoose) {
        Intent intent = new Intent(context, AddressManagerActivity.class);
        intent.putExtra("isChoose", isChoose);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Here the flag only picks the title; the fragment is created without arguments.
        boolean isChoose = getIntent().getBooleanExtra("isChoose", false);
        TitleBarBuilder.with(this).setTitle(isChoose ? "选择收货地址" : "地址管理").build();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new AddressManagerListFragment(), null)
                .commit();
        // The empty id asks the editor for a new address rather than an edit.
        findViewById(R.id.tv_add).setOnClickListener(v -> ActivityLauncher.startAddressEdit(context, ""));
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}

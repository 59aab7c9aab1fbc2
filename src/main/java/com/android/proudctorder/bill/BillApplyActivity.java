/*
 * Shows the apply-for-invoice screen with a title bar, opens a header-choice dialog or an
 * invoice-type dialog when the matching fields are tapped, and closes when apply is pressed.
 */
package com.android.proudctorder.bill;

import android.os.Bundle;
import android.view.View;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.dialog.BillTypeDialog;
import com.android.proudctorder.dialog.HeaderChooseDialog;

public class BillApplyActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_apply;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        TitleBarBuilder.with(this)
                .setTitle("申请发票")
                .build();

        findViewById(R.id.tv_bill_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a fresh dialog, tagged with its class name in the fragment
                // manager.
                new HeaderChooseDialog().show(getFragmentManager(),"HeaderChooseDialog");
            }
        });

        findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply only closes the activity; nothing chosen in the dialogs is read or sent
                // here.
                finish();
            }
        });


        findViewById(R.id.tv_bill_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BillTypeDialog().show(getFragmentManager(),"BillTypeDialog");
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; the screen makes its requests through BaseActivity's API services.
        return null;
    }
}

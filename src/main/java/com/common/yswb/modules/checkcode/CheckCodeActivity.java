/*
 * Subclasses BaseActivity with layout id 0, an empty initData and a null presenter, so it adds no
 * screen content or logic of its own.
 */
package com.common.yswb.modules.checkcode;

import android.os.Bundle;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;

public class CheckCodeActivity extends BaseActivity {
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

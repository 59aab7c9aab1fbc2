/*
 * Shows a splash screen for one second, then finishes itself and opens MainActivity when the
 * delayed handler message arrives.
 */
package com.common.yswb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView iv_splash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getWindow().setFlags(1024,1024);
        delayHandler = new android.os.Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                finish();
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
                // Returning false lets the handler also call its own handleMessage, which does
                // nothing in a plain Handler.
                return false;
            }
        });
        delayHandler.sendEmptyMessageDelayed(1, 1000);
    }

    android.os.Handler delayHandler;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}

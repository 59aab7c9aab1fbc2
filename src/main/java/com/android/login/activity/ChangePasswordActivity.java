/*
 * Final step of a password reset or change: reads the new password twice, validates it, and asks
 * LoginPresenter to reset it for the phone number passed in the launching Intent. The
 * "isForgetPassword" flag and the "userPhone" extra come from the caller, and FogretPhoneActivity
 * sets both. They are forwarded unchanged to resetPassword. Completion arrives through
 * LoginCallback: onPasswordChanged closes the screen, and the two login callbacks do nothing here.
 */
package com.android.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkRegitUtils;
import com.android.common.utils.DkToastUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.login.R;
import com.android.login.presenter.LoginPresenter;

public class ChangePasswordActivity extends BaseActivity implements LoginPresenter.LoginCallback{
    @BindView(R.id.tv_password)
    EditText tvPassword;
    @BindView(R.id.tv_password_2)
    EditText tvPassword2;
    private boolean forgetPassword;
    private String userPhone;
    private LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without these extras, forgetPassword is false and userPhone is null, and both reach
        // resetPassword as they are.
        forgetPassword = getIntent().getBooleanExtra("isForgetPassword",false);
        userPhone = getIntent().getStringExtra("userPhone");
        TitleBarBuilder.with(this)
                .setTitle("修改密码")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .build();

        presenter=new LoginPresenter(this,this);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.tv_next_step)
    public void onViewClicked() {
        String pwd1=tvPassword.getText().toString();
        String pwd2=tvPassword2.getText().toString();
        // Checks run in order: both fields non-empty, then the format rule on the first field,
        // then equality. The first failure shows one toast and returns, so no request is sent.
        // Only the first field needs the format check, because equality makes the second one match
        // it.
        if(!TextUtils.isEmpty(pwd1)&&!TextUtils.isEmpty(pwd2)){
            if(!DkRegitUtils.checkPassword(pwd1)){
                DkToastUtils.showToast("密码需是6-16位英文字母和数字组合");
                return;
            }
            if(!pwd1.equals(pwd2)){
                DkToastUtils.showToast("两次密码不相同");
                return;
            }
            presenter.resetPassword(pwd1,userPhone,forgetPassword);
        }else {
            DkToastUtils.showToast("密码不能为空");
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onPasswordChanged() {
        finish();
    }
}

/*
 * Sign-in screen offering phone with password, phone with SMS code, WeChat and QQ login, plus
 * links to registration, password recovery and the user agreement. One click handler branches on
 * the view id. The isCodeLogin flag, flipped by the mode toggle, decides whether the second field
 * holds a password or a code, and it is passed to LoginPresenter.login. UserPresenter only sends
 * SMS codes. LoginPresenter performs every login and reports back through onLoginSuccess, which
 * opens the main screen and closes this one.
 */
package com.android.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.presenter.UserPresenter;
import com.android.common.utils.DkCommonUtils;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.QQShareAndLoginUtils;
import com.android.common.utils.WxShareAndLoginUtils;
import com.android.login.R;
import com.android.login.presenter.LoginPresenter;
import com.tencent.tauth.Tencent;

import rx.Subscription;

@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseActivity implements LoginPresenter.LoginCallback {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.id_register)
    TextView idRegister;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_code_login)
    TextView tv_code_login;
    @BindView(R.id.tv_needCode)
    TextView tv_needCode;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_qq)
    TextView tvQq;

    private LoginPresenter presenter;
    private Subscription countDownSubscription;

    private UserPresenter smsPresenter;
    private QQShareAndLoginUtils.QQLoginShareCallBack qqLoginCallBack;
    private boolean isCodeLogin = false;//默认密码登录

    @Override
    protected int getLayoutId() {
        // Status bar styling is applied here as a side effect of supplying the layout id.
        setStatusBarWhite();
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new LoginPresenter(this, this);
        smsPresenter = new UserPresenter(this);
        //高亮规则协议
        SpannableString style = new SpannableString("注册即是同意 《晨光服务协议》");
        // The color starts at index 6, right after the six leading characters, so it covers the
        // space and the bracketed agreement title to the end of the string.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_D01027)), 6, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_rule.setText(style);
        // A single instance is kept so that the object registered in qqLogin is the same one that
        // receives the result in onActivityResult.
        qqLoginCallBack = new QQShareAndLoginUtils.QQLoginShareCallBack();

    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onLoginSuccess() {
        // The main screen is opened by route path, then this screen finishes, so Back from the
        // main screen does not return to login.
        ARouter.getInstance().build("/app/MainActivity").navigation();
        finish();

    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onPasswordChanged() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login returns through onActivityResult. Forwarding the data to the Tencent SDK with
        // qqLoginCallBack is what delivers the outcome to the listener given to qqLogin.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginCallBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running SMS countdown so no further tick reaches tv_needCode after destroy.
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
    }

    @OnClick({R.id.iv_delete, R.id.tv_login, R.id.tv_forget, R.id.id_register, R.id.tv_wechat, R.id.tv_qq, R.id.tv_rule, R.id.tv_code_login, R.id.tv_needCode})
    public void onViewClicked(View view) {
        String phone;
        String password;
        int id = view.getId();
        if (id == R.id.iv_delete) {
            finish();
        } else if (id == R.id.tv_login) {
            phone = editPhone.getText().toString();
            password = editPassword.getText().toString();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                // In code mode the second field holds the SMS code, so the toast names it. The
                // same field is sent as either password or code, depending on isCodeLogin.
                DkToastUtils.showToast(isCodeLogin ? "手机号、验证码不能为空" : "手机号、密码不能为空");
            } else {
                // The phone format check runs only after both fields are non-empty, so an empty
                // field gets the emptiness toast first.
                if (DkCommonUtils.isPhone(editPhone.getText().toString())) {
                    presenter.login(phone, password, isCodeLogin);
                } else {
                    DkToastUtils.showToast("请输入正确的手机号");
                }
            }
        } else if (id == R.id.tv_forget) {
            // Opens the verification screen in forgot-password mode, where the phone field stays
            // editable and a verified code leads to ChangePasswordActivity.
            ARouter.getInstance().build("/login/FogretPhoneActivity")
                    .withBoolean("isChangePhone", false).withBoolean("isForgetPassword", true).navigation();
        } else if (id == R.id.id_register) {
            ARouter.getInstance().build("/login/RegisterSecondActivity")
                    .withString("typeOneStep", "1").navigation();
        } else if (id == R.id.tv_wechat) {
            WxShareAndLoginUtils.WxLogin(this, new WxShareAndLoginUtils.OnWeChartCallBackListener() {
                @Override
                public void onResponce(int type, String callBack, String error) {
                    // Only type 100 triggers a login with the returned value; any other type is
                    // ignored without a message.
                    if (type == 100) {
                        presenter.loginWithWxCode(callBack);
                    }
                }
            });
        } else if (id == R.id.tv_qq) {//QQ登录
            QQShareAndLoginUtils.qqLogin(this, new QQShareAndLoginUtils.OnQQLoginResult() {
                @Override
                public void onResultComplete(String userData) {
                    // The QQ user data goes to LoginPresenter; cancel and error only show their
                    // message.
                    presenter.loadQqUserInfo(userData);
                }

                @Override
                public void onResultCancel(String error) {
                    DkToastUtils.showToast(error);

                }

                @Override
                public void onResultError(String error) {
                    DkToastUtils.showToast(error);
                }
            }, qqLoginCallBack);
        } else if (id == R.id.tv_rule) {
            DkUIUtils.goToProductDetailActivity(this,"file:///android_asset/login_rule.htm",
                    "用户协议", "");
        } else if (id == R.id.tv_code_login) {
            // The toggle's own label is the source of truth: it names the mode that a click
            // switches to. Each branch sets isCodeLogin, swaps the label, and shows or hides the
            // code button and the forgot link. The field is cleared on each switch, so text typed
            // in one mode is not carried into the other.
            if (tv_code_login.getText().toString().equals("验证码登录")) {
                isCodeLogin = true;
                tv_code_login.setText("密码登录");
                tv_needCode.setVisibility(View.VISIBLE);

                editPassword.setText("");
                editPassword.setHint("请输入验证码");
                tvForget.setVisibility(View.INVISIBLE);
                editPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                isCodeLogin = false;
                tv_code_login.setText("验证码登录");
                tv_needCode.setVisibility(View.GONE);

                editPassword.setText("");
                tvForget.setVisibility(View.VISIBLE);
                editPassword.setHint("请输入密码");
                // Restores masked password input; code mode uses TYPE_CLASS_NUMBER alone, which
                // shows the digits.
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            }
        } else if (id == R.id.tv_needCode) {
            phone = editPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                DkToastUtils.showToast("请先输入手机号");
            } else {
                if (DkCommonUtils.isPhone(phone)) {
                    // The countdown starts as the request goes out. On failure it is cancelled if
                    // present, and the button is then always set back to an enabled retry state.
                    countDownSubscription = DkCommonUtils.countDown(tv_needCode, this);
                    smsPresenter.requestQRCode2(phone, new UserPresenter.VerifyCodeCallback() {
                        @Override
                        public void onSuccess4(String s) {

                        }

                        @Override
                        public void onFailure4() {
                            if (countDownSubscription != null) {
                                countDownSubscription.unsubscribe();
                            }
                            tv_needCode.setText("请重试");
                            tv_needCode.setEnabled(true);
                            tv_needCode.setTextColor(getResources().getColor(R.color.white));

                        }
                    });
                } else {
                    DkToastUtils.showToast("请输入正确的手机号");
                }
            }
        }
    }
}

/*
 * Verifies a phone number by SMS code, then either changes the account's phone number or hands off
 * to ChangePasswordActivity. Intent flags pick the mode: isChangePhone runs a two-stage flow on
 * this screen, and otherwise a verified code opens the password screen carrying isForgetPassword
 * and the phone. UserPresenter sends and checks codes. The phone change itself is posted directly
 * through RetrofitHelper, with its disposable handed to the same presenter. The next-step button's
 * label doubles as the stage marker of the phone change, and countDownSubscription is shared by
 * the request, reset and destroy paths.
 */
package com.android.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.presenter.UserPresenter;
import com.android.common.utils.DkCommonUtils;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.UserUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.login.R;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import rx.Subscription;

@Route(path = "/login/FogretPhoneActivity")
public class FogretPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_code)
    EditText tvCode;
    @BindView(R.id.tv_needCode)
    TextView tvNeedCode;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_left_phone)
    TextView tv_left_phone;

    private UserPresenter presenter;

    Subscription countDownSubscription;//接收倒计时的 sub ,用于在不需要倒计的时候通过取消订阅来一处引用

    /**
     * Set from the Intent in initData. When true, a successful code check runs the two-stage phone
     * change instead of opening ChangePasswordActivity.
     */
    private boolean changePhone;
    private boolean forgetPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_phone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        changePhone = getIntent().getBooleanExtra("isChangePhone", false);
        forgetPassword = getIntent().getBooleanExtra("isForgetPassword", false);
        // Title priority: change phone wins over forgot password, and with neither flag set the
        // change-password title is shown.
        TitleBarBuilder.with(this)
                .setTitle(changePhone ? "修改手机号" : forgetPassword ? "忘记密码" : "修改密码")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .build();

        presenter = new UserPresenter(this);
        // The field starts with the stored phone. Only forgot-password mode leaves it editable;
        // the other modes lock it, so the code goes to the stored number.
        tvPhone.setText(UserUtils.getPhone());
        if (forgetPassword) {
            tvPhone.setFocusable(true);
        } else {
            setInputEnabled(tvPhone, false);
        }
    }

    /**
     * Locks or unlocks an EditText. Disabling removes focus and long-press and sets TYPE_NULL,
     * which keeps the soft keyboard and paste menu away. Enabling restores the phone keypad input
     * type.
     */
    public void setInputEnabled(EditText editText, boolean enabled) {
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        editText.setLongClickable(enabled);
        editText.setInputType(enabled ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_NULL);
    }


    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so no further tick reaches tvNeedCode after the activity is
        // destroyed.
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
    }

    @OnClick({R.id.tv_needCode, R.id.tv_next_step})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_needCode) {
            String phone = tvPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                DkToastUtils.showToast("请先输入手机号");
            } else {
                if (DkCommonUtils.isPhone(phone)) {
                    // The countdown is started before the code request is sent. On failure it is
                    // cancelled and the button is re-enabled with a retry label; on success it
                    // keeps running.
                    countDownSubscription = DkCommonUtils.countDown(tvNeedCode, this);
                    presenter.requestQRCode2(phone, new UserPresenter.VerifyCodeCallback() {
                        @Override
                        public void onSuccess4(String s) {

                        }

                        @Override
                        public void onFailure4() {
                            if (countDownSubscription != null) {
                                countDownSubscription.unsubscribe();
                                tvNeedCode.setText("请重试");
                                tvNeedCode.setEnabled(true);
                                tvNeedCode.setTextColor(getResources().getColor(R.color.white));

                            }
                        }
                    });
                } else {
                    DkToastUtils.showToast("请输入正确的手机号");
                }
            }
        } else if (id == R.id.tv_next_step) {
            String phone = tvPhone.getText().toString();
            String code = tvCode.getText().toString();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                DkToastUtils.showToast("手机号、验证码不能为空");
            } else {
                if (DkCommonUtils.isPhone(phone)) {
                    // The code is checked on the server first in every mode. This includes the
                    // final stage of a phone change, where the new number and its code are
                    // verified before submitPhoneChange posts them.
                    presenter.checkQRCode(phone, tvCode.getText().toString(), new UserPresenter.QRCodeCallback() {
                        @Override
                        public void onSuccess3(String s) {
                            if (changePhone) {
                                // The button label tells the stages apart. Before the first
                                // success it still shows its layout text, which means the old
                                // number was just verified and the screen switches to collect the
                                // new one. Once the label reads "完成", the verified pair is the new
                                // number, and it is submitted.
                                if (tvNextStep.getText().equals("完成")) {
                                    submitPhoneChange();
                                } else {
                                    // The old number's countdown is cancelled and the button
                                    // re-enabled, so a code can be requested at once for the new
                                    // number.
                                    if (countDownSubscription != null) {
                                        countDownSubscription.unsubscribe();
                                        tvNeedCode.setEnabled(true);
                                    }
                                    tv_left_phone.setText("新手机号");
                                    tvPhone.setText("");
                                    tvPhone.setHint("请输入新手机号");
                                    // The cleared phone field is unlocked so the new number can be
                                    // typed, and the code field and request button are reset for a
                                    // fresh request.
                                    setInputEnabled(tvPhone, true);
                                    tvCode.setHint("请输入验证码");
                                    tvCode.setText("");
                                    tvNeedCode.setText("获取验证码");
                                    tvNextStep.setText("完成");
                                }
                            } else {
                                // Password modes: the verified phone goes to
                                // ChangePasswordActivity, and this screen finishes, so Back from
                                // there skips the verification step.
                                Intent intent = new Intent(FogretPhoneActivity.this, ChangePasswordActivity.class);
                                intent.putExtra("isForgetPassword", forgetPassword);
                                intent.putExtra("userPhone", phone);
                                startActivity(intent);
                                DkToastUtils.showToast(s);
                                finish();
                            }

                        }

                        @Override
                        public void onFailure3(String s) {
                            DkToastUtils.showToast(s);
                        }
                    });
                } else {
                    DkToastUtils.showToast("请输入正确的手机号");
                }
            }
        }
    }

    /**
     * 提交新手机号
     */
    private void submitPhoneChange() {
        // Sends the new number with its code. The request runs on the io scheduler and results are
        // delivered on the main thread, because the callbacks touch views.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", tvPhone.getText().toString());
        params.put("code", tvCode.getText().toString());
        RetrofitHelper.getInstance().getApiService()
                .changeUserPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver(this, new WrapperObserverCallBack() {
                    @Override
                    public void onDisposable(Disposable d) {
                        // The subscription is handed to the presenter through addDisponsable;
                        // nothing is registered if the presenter is null.
                        if (null != presenter) {
                            presenter.addDisponsable(d);
                        }
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The response data is cast to String and used as the new token, so a
                        // non-String payload would throw ClassCastException here.
                        handleChangeSuccess((String) data, msg);
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        DkToastUtils.showToast(msg);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }));
    }

    /**
     * 成功：保存新的token，并把新手机号作为结果返回
     */
    private void handleChangeSuccess(String token, String msg) {
        DkToastUtils.showToast(msg);
        // The stored token is replaced before the result is set, so by the time the caller gets
        // the new phone the token has already changed.
        UserUtils.replaceToken( token);
        Intent intent = new Intent();
        // The caller receives the new number under "content", together with the "type" extra and
        // RESULT_OK; finish then delivers this result.
        intent.putExtra("content", tvPhone.getText().toString());
        intent.putExtra("type", 35);
        setResult(RESULT_OK, intent);
        finish();
    }


}

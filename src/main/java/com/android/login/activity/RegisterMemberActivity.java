/*
 * Intent extras read in initData fix the form's shape for the whole screen: typeSecondType decides
 * whether the company-name row is shown and required, and isThird hides the password rows and
 * picks the endpoint. Department, category and birthday are kept in fields as the user picks them,
 * and register() reads them back when it builds the request map. The code countdown is stopped in
 * onDestroy, and the Disposable of each request made here is handed to the presenter. On success
 * the user is stored through UserUtils before the main screen opens.
 */
package com.android.login.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.bean.RegisterChooseBean;
import com.android.common.bean.UserInfoBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.BaseResponseBean;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.presenter.UserPresenter;
import com.android.common.utils.DkCommonUtils;
import com.android.common.utils.DkRegitUtils;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.UserUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.login.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import rx.Subscription;

/**
 * Last registration step: phone and SMS code, password (not for a WeChat/QQ account, which has no
 * password), company name (company members only), nickname, department, type and birthday. A new
 * account is created with userRegister; a WeChat/QQ account that is not yet complete (isThird) is
 * completed with registerThird. Either way the user is then logged in and taken to the main screen.
 */
@Route(path = "/login/RegisterMemberActivity")
public class RegisterMemberActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_code)
    EditText tvCode;
    @BindView(R.id.tv_needCode)
    TextView tvNeedCode;
    @BindView(R.id.tv_password)
    EditText tvPassword;
    @BindView(R.id.tv_sure_password)
    EditText tvSurePassword;
    @BindView(R.id.tv_company_name)
    EditText tvCompanyName;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.relative_company_name)
    RelativeLayout relative_company_name;
    @BindView(R.id.relative_bumen)
    RelativeLayout relative_bumen;
    @BindView(R.id.relative_type)
    RelativeLayout relative_type;
    @BindView(R.id.tv_company_nike_name)
    EditText tv_company_nike_name;
    @BindView(R.id.tv_company_bumen_name)
    TextView tv_company_bumen_name;
    @BindView(R.id.tv_company_type_name)
    TextView tv_company_type_name;
    @BindView(R.id.relative_birthday)
    RelativeLayout relative_birthday;
    @BindView(R.id.tv_company_birthday_name)
    TextView tv_company_birthday_name;
    @BindView(R.id.relative_password)
    RelativeLayout relative_password;
    @BindView(R.id.relative_sure_password)
    RelativeLayout relative_sure_password;

    /**
     * Returned to the base activity and used for the code request; it also collects the
     * Disposables of this screen's own requests.
     */
    private UserPresenter presenter;
    /**
     * Countdown on the get-code button, kept so a failed request or onDestroy can stop it.
     */
    private Subscription countDownSubscription;

    //1：业主 2：企业
    private String typeOneStep;
    //1：个人 2：企业
    private String typeSecondType;
    /**
     * Defaults to false when the extra is missing, which gives the normal sign-up.
     */
    private boolean isThird;
    /**
     * Sent only on the third-party path, and only when it is not null.
     */
    private String avatar;

    /**
     * Stays null until the user picks an entry; a null pick is left out of the request.
     */
    private RegisterChooseBean department;
    private RegisterChooseBean category;
    /**
     * Stays null until a date is picked; it then holds the date in yyyy-MM-dd form.
     */
    private String birthday;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_member;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both type strings come straight from the intent and are sent unchanged as userType and
        // type; a missing extra leaves them null.
        typeOneStep = getIntent().getStringExtra("typeOneStep");
        typeSecondType = getIntent().getStringExtra("typeSecondType");
        isThird = getIntent().getBooleanExtra("isThird", false);
        avatar = getIntent().getStringExtra("avatar");
        // build() looks up the toolbar views in this activity, so the layout must already be
        // inflated when initData runs.
        TitleBarBuilder.with(this)
                .setTitle(isThird ? "完善资料" : "注册")
                .setLeftImage(R.mipmap.icon_back_black)
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .build();
        presenter = new UserPresenter(this);
        // Only the value "2" counts as a company; any other or missing value hides the
        // company-name row.
        if (!isCompany()) {
            relative_company_name.setVisibility(View.GONE);
        }
        // A third-party account has no password, so both password rows are hidden and the button
        // text changes.
        if (isThird) {
            relative_password.setVisibility(View.GONE);
            relative_sure_password.setVisibility(View.GONE);
            tvRegister.setText("完成");
        }
    }

    private boolean isCompany() {
        // Putting the literal first makes this return false instead of throwing when the extra is
        // null.
        return "2".equals(typeSecondType);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown if it is still running, so it does not keep updating the button
        // after the screen is gone.
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
    }

    @OnClick({R.id.tv_needCode, R.id.tv_register, R.id.relative_bumen, R.id.relative_type, R.id.relative_birthday})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_needCode) {
            String phone = tvPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                DkToastUtils.showToast("请先输入手机号");
            } else if (!DkCommonUtils.isPhone(phone)) {
                DkToastUtils.showToast("请输入正确的手机号");
            } else {
                // The countdown starts before the server answers, so the button is blocked at
                // once; onFailure4 undoes this.
                countDownSubscription = DkCommonUtils.countDown(tvNeedCode, this);
                presenter.requestQRCode2(phone, new UserPresenter.VerifyCodeCallback() {
                    // Left empty because the countdown that is already running is all the feedback
                    // a successful request gets.
                    @Override
                    public void onSuccess4(String s) {
                    }

                    @Override
                    public void onFailure4() {
                        // Stops the countdown and enables the button again with retry text, so the
                        // user can ask for another code.
                        if (countDownSubscription != null) {
                            countDownSubscription.unsubscribe();
                        }
                        tvNeedCode.setText("请重试");
                        tvNeedCode.setEnabled(true);
                        tvNeedCode.setTextColor(getResources().getColor(R.color.white));
                    }
                });
            }
        } else if (id == R.id.relative_bumen) {
            // true marks the department list, so the pick goes to the department field and its
            // row.
            choose("归属部门", RetrofitHelper.getInstance().getApiService().getCompanyRecordList(), true);
        } else if (id == R.id.relative_type) {
            choose("归属分类", RetrofitHelper.getInstance().getApiService().getCompanyType(), false);
        } else if (id == R.id.relative_birthday) {
            Calendar startDate = Calendar.getInstance();
            // Calendar months start at zero, so (1950, 0, 1) is 1 January 1950; with today as the
            // upper end, no future date can be picked.
            startDate.set(1950, 0, 1);
            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Only the date part is kept, matching a picker that shows just year, month
                    // and day.
                    birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                    tv_company_birthday_name.setText(birthday);
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(false)
                    .setRangDate(startDate, Calendar.getInstance()).build().show();
        } else if (id == R.id.tv_register) {
            register();
        }
    }

    /**
     * Loads the choices, then lets the user pick one in a list dialog; the pick is shown in the row.
     */
    private void choose(final String title, Observable<BaseResponseBean<ArrayList<RegisterChooseBean>>> list,
                        final boolean isDepartment) {
        list.compose(BasePresenter.<ArrayList<RegisterChooseBean>>getTransformer())
                .subscribe(new WrapperObserver<>(this, new WrapperObserverCallBack<ArrayList<RegisterChooseBean>>() {
                    @Override
                    public void onSuccess(final ArrayList<RegisterChooseBean> beans, String message) {
                        // Returns without a dialog when the list is empty or the activity is
                        // finishing, because the dialog needs a live window.
                        if (beans == null || beans.isEmpty() || isFinishing()) {
                            return;
                        }
                        String[] titles = new String[beans.size()];
                        // -1 means no row is pre-checked in the dialog.
                        int checked = -1;
                        for (int i = 0; i < beans.size(); i++) {
                            titles[i] = beans.get(i).title;
                            // The earlier pick from the same list is matched by id, so a freshly
                            // loaded list still finds it: if the stored department has the same id
                            // as the bean at index 2, checked becomes 2.
                            RegisterChooseBean old = isDepartment ? department : category;
                            // isSelected is set on every bean and is true only for the match; bean
                            // ids must not be null, because equals is called on them.
                            beans.get(i).isSelected = old != null && beans.get(i).id.equals(old.id);
                            if (beans.get(i).isSelected) {
                                checked = i;
                            }
                        }
                        new AlertDialog.Builder(RegisterMemberActivity.this).setTitle(title)
                                .setSingleChoiceItems(titles, checked, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // which is the index of the tapped row and matches beans,
                                        // since titles was filled in the same order.
                                        RegisterChooseBean bean = beans.get(which);
                                        if (isDepartment) {
                                            department = bean;
                                            tv_company_bumen_name.setText(bean.title);
                                        } else {
                                            category = bean;
                                            tv_company_type_name.setText(bean.title);
                                        }
                                        dialog.dismiss();
                                    }
                                }).show();
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        // Handed to the presenter, which collects the Disposables of this screen's
                        // requests.
                        presenter.addDisponsable(d);
                    }

                    @Override
                    public void onError(String msg) {
                        // Network errors show a fixed message, and msg is not shown.
                        DkToastUtils.showToast(WrapperObserver.ERR_NETWORK_MSG);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Failures reported by the server show the server's own message.
                        DkToastUtils.showToast(msg);
                    }
                }));
    }

    private void register() {
        final String phone = tvPhone.getText().toString();
        String code = tvCode.getText().toString();
        String password = tvPassword.getText().toString();
        String surePassword = tvSurePassword.getText().toString();
        String companyName = tvCompanyName.getText().toString();
        // The checks run in order and stop at the first failure, so only one toast is shown.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            DkToastUtils.showToast("手机号、验证码不能为空");
            return;
        }
        if (!DkCommonUtils.isPhone(phone)) {
            DkToastUtils.showToast("请输入正确的手机号");
            return;
        }
        // Password rules apply only to a new account; on the third-party path the hidden fields
        // are never read.
        if (!isThird) {
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(surePassword)) {
                DkToastUtils.showToast("密码不能为空");
                return;
            }
            if (!DkRegitUtils.checkPassword(password)) {
                DkToastUtils.showToast("密码需是6-16位英文字母和数字组合");
                return;
            }
            if (!password.equals(surePassword)) {
                DkToastUtils.showToast("两次密码不相同");
                return;
            }
        }
        // The company name is required only for a company member, type "2".
        if (isCompany() && TextUtils.isEmpty(companyName)) {
            DkToastUtils.showToast("公司名称不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        // Both type values are sent as they arrived, even when null.
        params.put("userType", typeOneStep);
        params.put("type", typeSecondType);
        // The nickname is sent even when it is empty.
        params.put("nickName", tv_company_nike_name.getText().toString());
        if (isCompany()) {
            params.put("companyName", companyName);
        }
        // Optional picks are added only once they are set, so a row the user never touched sends
        // no key.
        if (department != null) {
            params.put("ownerDepartmentId", department.id);
        }
        if (category != null) {
            params.put("ownerCategoryId", category.id);
        }
        if (birthday != null) {
            params.put("birthday", birthday);
        }
        Observable<BaseResponseBean<String>> call;
        if (isThird) {
            if (avatar != null) {
                params.put("avatar", avatar);
            }
            call = RetrofitHelper.getInstance().getApiService().registerThird(params);
        } else {
            // Both entries are sent, and the checks above have already made sure they are equal.
            params.put("passwordOne", password);
            params.put("passwordTwo", surePassword);
            call = RetrofitHelper.getInstance().getApiService().userRegister(params);
        }
        call.compose(BasePresenter.<String>getTransformer())
                .subscribe(new WrapperObserver<>(this, new WrapperObserverCallBack<String>() {
                    @Override
                    public void onSuccess(String token, String message) {
                        DkToastUtils.showToast(message);
                        // A new account answers its token; a completed WeChat/QQ account keeps the
                        // token it got at login.
                        UserInfoBean userInfoBean = isThird ? UserUtils.getUserInfoBean() : new UserInfoBean();
                        if (!isThird) {
                            userInfoBean.token = token;
                        }
                        // The entered phone becomes the stored mobile, which UserUtils.getPhone
                        // returns later.
                        userInfoBean.mobile = phone;
                        // Setting this to true, together with a stored token, is what lets
                        // UserUtils.isLogin report the user as logged in.
                        userInfoBean.isThirdComplete = true;
                        // Saving also writes the bean's token under the token key, which replaces
                        // the stored token for a new account.
                        UserUtils.saveUserInfo(userInfoBean);
                        // The main screen is opened first, and this screen then closes behind it.
                        ARouter.getInstance().build("/app/MainActivity").navigation();
                        finish();
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        presenter.addDisponsable(d);
                    }

                    @Override
                    public void onError(String msg) {
                        DkToastUtils.showToast(WrapperObserver.ERR_NETWORK_MSG);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        DkToastUtils.showToast(msg);
                    }
                }));
    }
}

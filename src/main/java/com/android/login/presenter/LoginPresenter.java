/*
 * Runs the login screen's network flows and reports each outcome to a LoginCallback. Wx login is a
 * chain: loginWithWxCode exchanges a code for an access token, fetchWxUserInfo fetches the
 * profile, and loginWithWx sends it to the backend. QQ login starts from loadQqUserInfo and ends
 * in loginWithQQ. Phone login takes either a password or a code, and resetPassword changes a
 * password. Backend calls go through BasePresenter's transformer and a WrapperObserver, whose
 * Disposable is handed to addDisponsable. On success the token is stored with
 * UserUtils.saveUserInfo, and an unfinished third-party account is instead routed to the second
 * registration step.
 */
package com.android.login.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.QQInfoBean;
import com.android.common.bean.UserInfoBean;
import com.android.common.bean.WxAccessTokenBean;
import com.android.common.bean.WxLoginBean;
import com.android.common.constant.NetConstant;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.QQShareAndLoginUtils;
import com.android.common.utils.UserUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter {

    /**
     * Every callback checks this for null before using it, so results that arrive with no view
     * attached only produce toasts.
     */
    private LoginCallback view;
    private Context context;

    public LoginPresenter(Context context, LoginCallback view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    /**
     * This is the second Wx step, reached only from the token response in loginWithWxCode. Its
     * subscription is not passed to addDisponsable.
     */
    private void fetchWxUserInfo(String accessToken, final String openId) {
        String url = String.format(Locale.getDefault(), NetConstant.WX_API_URL + "sns/userinfo?access_token=%s&openid=%s", accessToken, openId);
        RetrofitHelper.getInstance().getApiService().getWxAccessToken(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxAccessTokenBean>() {
                    @Override
                    public void accept(WxAccessTokenBean wxAccessTokenBean) throws Exception {
                        Gson gson = new Gson();
                        // The whole profile bean is re-serialized with Gson and sent to the
                        // backend as rawData, and headimgurl is passed along separately as the
                        // avatar.
                        String wxInfoStr = gson.toJson(wxAccessTokenBean);
                        String newHeaderUrl = wxAccessTokenBean.headimgurl;
                        loginWithWx(openId, wxInfoStr, newHeaderUrl);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parse errors are logged under the tag "aa" and reported as a
                        // failed login without a toast.
                        Log.e("aa", "error" + throwable.getMessage());
                        if (view != null) {
                            view.onLoginFailed();
                        }
                    }
                });
    }

    /**
     * This is the final Wx step. The backend answer decides between completing registration and
     * logging in directly.
     */
    private void loginWithWx(final String openId, final String userInfoRes, final String avatar) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("rawData", userInfoRes);
        params.put("avatar", avatar);
        RetrofitHelper.getInstance().getApiService().getWxLoginInfo(params)
                .compose(BasePresenter.<WxLoginBean>getTransformer())
                .subscribe(new WrapperObserver<WxLoginBean>(context, new WrapperObserverCallBack<WxLoginBean>() {
                    @Override
                    public void onSuccess(WxLoginBean wxLoginBean, String message) {
                        if (wxLoginBean != null) {
                            // When isRegister is true, the token is saved with isThirdComplete
                            // false and the user is routed to RegisterSecondActivity with isThird
                            // true and the profile avatar. onLoginSuccess is not called on this
                            // path.
                            if (wxLoginBean.isRegister) {
                                //微信第三方登录
                                //跳转到第二步注册页面
                                UserInfoBean userInfoBean = new UserInfoBean();
                                userInfoBean.token = wxLoginBean.token;
                                userInfoBean.isThirdComplete = false; //第三方还没完成资料填写
                                UserUtils.saveUserInfo(userInfoBean);
                                ARouter.getInstance().build("/login/RegisterSecondActivity")
                                        .withString("typeOneStep", "1").withBoolean("isThird", true)
                                        .withString("avatar", avatar).navigation();
                            } else if (wxLoginBean.token != null) {
                                DkToastUtils.showToast("登录成功");
                                UserInfoBean userInfoBean = new UserInfoBean();
                                userInfoBean.token = wxLoginBean.token;
                                UserUtils.saveUserInfo(userInfoBean);

                                if (view != null) {
                                    view.onLoginSuccess();
                                }
                            }
                        } else {
                            // A null body counts as failure, and the server's message is shown.
                            DkToastUtils.showToast(message);

                            if (view != null) {
                                view.onLoginFailed();
                            }
                        }
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        // Registers the subscription with BasePresenter; the same pattern repeats
                        // in every observer below.
                        addDisponsable(d);
                    }

                    @Override
                    public void onError(String msg) {
                        DkToastUtils.showToast(msg);
                        if (view != null) {
                            view.onLoginFailed();
                        }
                    }

                    @Override
                    public void onFailure(String message, String userMessage) {
                        DkToastUtils.showToast(userMessage);
                        if (view != null) {
                            view.onLoginFailed();
                        }
                    }
                }));
    }

    /**
     * This is the public entry point for Wx login. An empty code returns at once without calling
     * the view.
     */
    public void loginWithWxCode(final String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String url = String.format(Locale.getDefault(), NetConstant.WX_API_URL + "sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code);
        RetrofitHelper.getInstance().getApiService().getWxAccessToken(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxAccessTokenBean>() {
                    @Override
                    public void accept(WxAccessTokenBean wxAccessTokenBean) throws Exception {
                        String errCode = wxAccessTokenBean.errcode;
                        // The chain continues only when expires_in equals the string "7200". Any
                        // other value toasts errcode and leaves the view without a callback.
                        if ("7200".equals(wxAccessTokenBean.expires_in)) {
                            fetchWxUserInfo(wxAccessTokenBean.access_token, wxAccessTokenBean.openid);
                        } else {
                            DkToastUtils.showToast(errCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("aa", "error" + throwable.getMessage());
                        if (view != null) {
                            view.onLoginFailed();
                        }
                    }
                });
    }


    /**
     * This is the final QQ step, called by loadQqUserInfo. It sends the raw login JSON under the
     * key userInfoRes, where the Wx path uses rawData.
     */
    public void loginWithQQ(final String openId, final String userInfoRes, final String avatar) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("userInfoRes", userInfoRes);
        params.put("avatar", avatar);
        // The QQ backend reply uses the same WxLoginBean shape, so the branches below mirror
        // loginWithWx, including the routing extras.
        RetrofitHelper.getInstance().getApiService().getQQLoginInfo(params)
                .compose(BasePresenter.<WxLoginBean>getTransformer())
                .subscribe(new WrapperObserver<WxLoginBean>(context, new WrapperObserverCallBack<WxLoginBean>() {
                    @Override
                    public void onSuccess(WxLoginBean wxLoginBean, String message) {
                        if (wxLoginBean != null) {
                            if (wxLoginBean.isRegister) {
                                //QQ第三方登录
                                //跳转到第二步注册页面
                                UserInfoBean userInfoBean = new UserInfoBean();
                                userInfoBean.token = wxLoginBean.token;
                                userInfoBean.isThirdComplete = false; //第三方还没完成资料填写
                                UserUtils.saveUserInfo(userInfoBean);
                                ARouter.getInstance().build("/login/RegisterSecondActivity")
                                        .withString("typeOneStep", "1").withString("avatar", avatar).withBoolean("isThird",
                                        true).navigation();
                            } else if (wxLoginBean.token != null) {
                                DkToastUtils.showToast("登录成功");
                                UserInfoBean userInfoBean = new UserInfoBean();
                                userInfoBean.token = wxLoginBean.token;
                                UserUtils.saveUserInfo(userInfoBean);
                                if (view != null) {
                                    view.onLoginSuccess();
                                }
                            }
                        } else {
                            DkToastUtils.showToast(message);
                            if (view != null) {
                                view.onLoginFailed();
                            }
                        }
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        addDisponsable(d);
                    }

                    @Override
                    public void onError(String msg) {
                        DkToastUtils.showToast(msg);
                        if (view != null) {
                            view.onLoginFailed();
                        }
                    }

                    @Override
                    public void onFailure(String message, String userMessage) {
                        DkToastUtils.showToast(userMessage);
                        if (view != null) {
                            view.onLoginFailed();
                        }
                    }
                }));
    }


    /**
     * isCode picks the endpoint. When it is false, psw is the password and the reply is a full
     * UserInfoBean; when it is true, psw is sent as the code and the reply is a bare token string.
     */
    public void login(String num, String psw, boolean isCode) {
        Observable observable;
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", num);
        if (!isCode) {
            params.put("passWord", psw);
            observable = RetrofitHelper.getInstance()
                    .getApiService().userLogin("/api/passport/login/passWord", params)
                    .compose(BasePresenter.<UserInfoBean>getTransformer());

            observable.subscribe(new WrapperObserver(context, new WrapperObserverCallBack<UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoBean bean, String message) {
                    if (bean != null) {
                        DkToastUtils.showToast("登录成功");
                        // 保存用户token
                        UserUtils.saveUserInfo(bean);
                        if (view != null) {
                            view.onLoginSuccess();
                        }

                    }
                }

                @Override
                public void onDisposable(Disposable d) {
                    addDisponsable(d);
                }

                @Override
                public void onError(String msg) {
                    // onError in both login branches notifies the view without a toast, unlike
                    // onFailure.
                    if (view != null) {
                        view.onLoginFailed();
                    }
                }

                @Override
                public void onFailure(String message, String userMessage) {
                    DkToastUtils.showToast(userMessage);
                    if (view != null) {
                        view.onLoginFailed();
                    }
                }
            }));
        } else {
            params.put("code", psw);
            observable = RetrofitHelper.getInstance().getApiService().userCodeLogin(params)
                    .compose(BasePresenter.<String>getTransformer());
            observable.subscribe(new WrapperObserver<String>(context, new WrapperObserverCallBack<String>() {
                @Override
                public void onSuccess(String token, String message) {
                    // A null token ends the call with no toast and no callback.
                    if (token != null) {
                        DkToastUtils.showToast("登录成功");
                        // 保存用户token
                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.token = token;
                        UserUtils.saveUserInfo(userInfoBean);
                        if (view != null) {
                            view.onLoginSuccess();
                        }
                    }
                }

                @Override
                public void onDisposable(Disposable d) {
                    addDisponsable(d);
                }

                @Override
                public void onError(String msg) {
                    if (view != null) {
                        view.onLoginFailed();
                    }
                }

                @Override
                public void onFailure(String message, String userMessage) {
                    DkToastUtils.showToast(userMessage);
                    if (view != null) {
                        view.onLoginFailed();
                    }
                }
            }));
        }
    }


    /**
     * 拉取QQ用户的用户信息 openId access_token
     */
    public void loadQqUserInfo(String rawData) {
        // Only a JSON parse failure reaches the catch; empty rawData does nothing at all.
        try {
            if (!TextUtils.isEmpty(rawData)) {
                JSONObject json = new JSONObject(rawData);
                // optString returns an empty string for a missing key, so absent fields still
                // build a URL instead of throwing.
                final String openid = json.optString("openid");
                String access_token = json.optString("access_token");
                String url = String.format(NetConstant.QQ_API_URL + "user/get_user_info?access_token=%s&oauth_consumer_key=%s&openid=%s",
                        access_token, QQShareAndLoginUtils.QQ_APP_ID, openid);
                // The untouched raw JSON, not the profile response, is what loginWithQQ sends to
                // the backend.
                final String finalRawData = rawData;
                RetrofitHelper.getInstance().getApiService().getQQUserInfo(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<QQInfoBean>() {
                            @Override
                            public void accept(QQInfoBean qqInfoBean) throws Exception {
                                // Only the figureurl field of the QQ profile is used, as the
                                // avatar; a null bean gives an empty avatar.
                                String newHeaderUrl = qqInfoBean != null ? qqInfoBean.figureurl : "";
                                loginWithQQ(openid, finalRawData, newHeaderUrl);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("aa", "error" + throwable.getMessage());
                                if (view != null) {
                                    view.onLoginFailed();
                                }
                            }
                        });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (view != null) {
                view.onLoginFailed();
            }
        }
    }

    /**
     * 重设密码
     *
     * @param newPassword     新密码
     * @param mobile 手机号
     */
    public void resetPassword(String newPassword, String mobile, boolean forget) {
        // The new password fills both newPasswordOne and newPasswordTwo, so any check that the two
        // match is always met here.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("newPasswordOne", newPassword);
        params.put("newPasswordTwo", newPassword);
        // forget true selects the forgotten-password endpoint, and false selects the logged-in
        // update endpoint.
        RetrofitHelper.getInstance().getApiService().changePassword(forget ? "api/passport/forget/password" :
                "/api/u/update/password", params)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String message) {
                        // The success message is toasted only when a view is attached, unlike the
                        // failure paths, which toast first.
                        if (view != null) {
                            DkToastUtils.showToast(message);
                            view.onPasswordChanged();
                        }
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        addDisponsable(d);
                    }

                    @Override
                    public void onError(String msg) {
                        // Reset failures are reported through onLoginFailed because the callback
                        // has no separate reset-failure method.
                        DkToastUtils.showToast(msg);
                        if (view != null) {
                            view.onLoginFailed();
                        }
                    }

                    @Override
                    public void onFailure(String message, String userMessage) {
                        DkToastUtils.showToast(userMessage);
                        if (view != null) {
                            view.onLoginFailed();
                        }
                    }
                }));
    }

    /**
     * Implemented by the screen that owns the presenter. Every method is called on the main
     * thread, through observeOn or the shared transformer.
     */
    public interface LoginCallback {
        void onLoginSuccess();

        void onLoginFailed();

        void onPasswordChanged();
    }

}

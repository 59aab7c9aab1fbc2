/*
 * RxJava 2 Observer that unwraps BaseResponseBean emissions into WrapperObserverCallBack calls.
 * The Disposable goes to the callback on subscribe. A code of "OK" yields onSuccess, and any other
 * code yields onFailure, after clearing stored user info for one specific unauthorized reply.
 * Nothing is called on completion, and a null callback makes every event a no-op.
 */
package com.android.common.net.subscriber;

import android.content.Context;

import com.android.common.net.BaseResponseBean;
import com.android.common.utils.UserUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WrapperObserver<T> implements Observer<BaseResponseBean<T>> {

    private WrapperObserverCallBack<T> wrapperObserverCallBack;

    private Context context;

    public static final String TOKEN_ERROR = "用户已在别处登录，请重新登录";

    public static String ERR_NETWORK_CODE = "0";
    public static String ERR_NETWORK_MSG = "网络连接有问题，请检查网络";

    public WrapperObserver(Context context,WrapperObserverCallBack<T> wrapperObserverCallBack) {
        this.wrapperObserverCallBack = wrapperObserverCallBack;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (wrapperObserverCallBack != null) {
            wrapperObserverCallBack.onDisposable(d);
        }
    }

    @Override
    public void onNext(BaseResponseBean<T> tBaseResponseBean) {
        if (wrapperObserverCallBack != null) {
            // With a null code the checks are skipped, and onFailure receives a null code.
            if(tBaseResponseBean != null && tBaseResponseBean.code != null){
                if (tBaseResponseBean.code.equals("OK")) {
                    wrapperObserverCallBack.onSuccess(tBaseResponseBean.data,tBaseResponseBean.message);
                    // Returning here keeps a success from also reaching onFailure.
                    return;
                } else {
                    // Local user info is cleared only when both the code and the exact message
                    // match; a null message does not match.
                    if(tBaseResponseBean.code.equals("Unauthorized") && "请登录".equals(tBaseResponseBean.message)){
                        UserUtils.clearUserInfo();
                    }
                }
            }
            wrapperObserverCallBack.onFailure(tBaseResponseBean.code,tBaseResponseBean.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (wrapperObserverCallBack != null) {
            // Only the message is passed on, and getMessage returns null when the exception
            // carries none.
            wrapperObserverCallBack.onError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}

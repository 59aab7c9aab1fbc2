/*
 * Callbacks that WrapperObserver invokes for one request's outcome.
 */
package com.android.common.net.subscriber;

import io.reactivex.disposables.Disposable;

public interface WrapperObserverCallBack<T> {
    /**
     * 请求成功，且业务成功才可以收到回调
     */
    void onSuccess(T module,String message);

    /**
     * 请求成功，但是业务有错误
     */
    void onFailure(String errorCode, String errorMsg);

    /**
     * Gets only the exception's message, which may be null.
     */
    void onError(String errorMsg);
    /**
     * Gets the Disposable in onSubscribe, before any result.
     */
    void onDisposable(Disposable d);
}

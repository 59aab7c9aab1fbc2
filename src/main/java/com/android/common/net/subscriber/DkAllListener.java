/*
 * Request callbacks with code and message on success and failure, plus error and finish; all are
 * abstract.
 */
package com.android.common.net.subscriber;

public abstract class DkAllListener<T> {

    public abstract void onSuccess(T t,String code,String message);

    public abstract void onFailure(T t,String code,String message);

    public abstract void onError(Throwable e);

    public abstract void onFinish();
}

/*
 * Like DkAllListener, but onError and onFinish default to doing nothing.
 */
package com.android.common.net.subscriber;

public abstract class DkListener<T> {

    public abstract void onSuccess(T t,String code,String message);

    public abstract void onFailure(T t,String code,String message);

    public void onError(Throwable e){}

    public void onFinish(){}
}

/*
 * Success and failure callbacks without code or message; error and finish are optional.
 */
package com.android.common.net.subscriber;

public abstract class DkListener2<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(T t);

    public void onError(Throwable e){}

    public void onFinish(){}
}

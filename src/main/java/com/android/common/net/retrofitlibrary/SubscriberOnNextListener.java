/*
 * Two-method callback pairing a successful value with an error.
 */
package com.android.common.net.retrofitlibrary;

public interface SubscriberOnNextListener<T> {

    void onNext(T t);
    void onError(Throwable e);

}

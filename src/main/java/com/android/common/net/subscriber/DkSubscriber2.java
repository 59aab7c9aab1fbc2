/*
 * RxJava 1 Subscriber that passes each emitted value straight to DkListener2.onSuccess, with no
 * response code check. It shows and hides the progress dialog the same way as DkSubscriber. Errors
 * are logged, end the dialog and go to onError, with no toast.
 */
package com.android.common.net.subscriber;

import android.content.Context;
import android.util.Log;

import rx.Subscriber;

public class DkSubscriber2<T> extends Subscriber<T> implements ProgressCancelListener {


    public static final String TOKEN_ERROR = "用户已在别处登录，请重新登录";

    public static String ERR_NETWORK_CODE = "0";
    public static String ERR_NETWORK_MSG = "网络连接有问题，请检查网络";

    private ProgressDialogHandler mProgressDialogHandler;

    public boolean isShowDialog = true;

    public Context context;

    private DkListener2<T> mDkListener2;


    public DkSubscriber2(Context context, DkListener2<T> listener) {
        this.context = context;
        this.mDkListener2 = listener;
        // The handler gets this subscriber as its cancel listener even when no dialog will be
        // shown.
        mProgressDialogHandler = new ProgressDialogHandler(context,DkSubscriber2.this, true);
    }

    public DkSubscriber2(Context context, boolean isShowDialog, DkListener2<T> listener) {
        this.context = context;
        this.isShowDialog = isShowDialog;
        this.mDkListener2 = listener;
        mProgressDialogHandler = new ProgressDialogHandler(context,DkSubscriber2.this, true);
    }


    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            // Cleared so that a second terminal event or a later show does nothing.
            mProgressDialogHandler = null;
        }
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
        if (isShowDialog) {
            dismissProgressDialog();
        }
        // Runs only on normal completion; onError does not call onFinish.
        mDkListener2.onFinish();
    }

    @Override
    public void onError(Throwable e) {
        Log.i("httperror", e.toString());
        if (isShowDialog) {
            dismissProgressDialog();
        }
        mDkListener2.onError(e);
    }

    @Override
    public void onNext(final T t) {
        // Every value counts as success; this class never calls DkListener2.onFailure.
        mDkListener2.onSuccess(t);
    }

    @Override
    public void onStart() {
        if (isShowDialog) {
            showProgressDialog();
        }
    }

}

/*
 * RxJava 1 Subscriber that turns BaseResponseBean emissions into DkListener calls and drives a
 * progress dialog through ProgressDialogHandler. onStart posts message 1 to the handler, and the
 * first terminal event posts message 2 and drops the handler. A response with code "OK" goes to
 * onSuccess, and any other code goes to onFailure unless messages are switched off. Errors are
 * logged with the expected data class name and mapped to a toast text by exception type.
 */
package com.android.common.net.subscriber;

import android.content.Context;

import com.android.common.net.BaseResponseBean;
import com.android.common.utils.DkLogUtils;
import com.android.common.utils.DkToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;

public class DkSubscriber<T> extends Subscriber<BaseResponseBean<T>> implements ProgressCancelListener {


    public static final String TOKEN_ERROR = "用户已在别处登录，请重新登录";

    public static String ERR_NETWORK_CODE = "0";
    public static String ERR_NETWORK_MSG = "网络连接有问题，请检查网络";

    private ProgressDialogHandler mProgressDialogHandler;

    public boolean isShowDialog = true;

    public Context mContext;

    private DkListener<T> mDkListener;

    private boolean isShowMessage = true;

    /**
     * Used only to name the expected type in the error log, so it must not be null.
     */
    private Class<T> classData;


    public DkSubscriber(Context context,Class classData, DkListener<T> listener) {
        this.mContext = context;
        this.classData = classData;
        this.mDkListener = listener;
        // The handler is built even when isShowDialog is false, and it receives this subscriber as
        // its cancel listener.
        mProgressDialogHandler = new ProgressDialogHandler(context,DkSubscriber.this, true);
    }

    public DkSubscriber(Context context, Class classData,boolean isShowDialog, DkListener<T> listener) {
        this.mContext = context;
        this.isShowDialog = isShowDialog;
        this.classData = classData;
        this.mDkListener = listener;
        mProgressDialogHandler = new ProgressDialogHandler(context,DkSubscriber.this, true);
    }

    public DkSubscriber(Context context, Class classData,boolean isShowDialog,boolean show, DkListener<T> listener) {
        this.mContext = context;
        this.classData = classData;
        this.isShowDialog = isShowDialog;
        this.isShowMessage = show;
        this.mDkListener = listener;
        mProgressDialogHandler = new ProgressDialogHandler(context,DkSubscriber.this, true);
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            // Clearing the handler makes later dismiss and show calls do nothing.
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
        // Unsubscribing stops further delivery to this subscriber; it does nothing once already
        // unsubscribed.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
        if (isShowDialog) {
            dismissProgressDialog();
        }
        // Rx sends either onCompleted or onError, never both, so onFinish runs only after a
        // successful completion.
        mDkListener.onFinish();
    }

    @Override
    public void onError(Throwable e) {
        DkLogUtils.e("httperror:" + "---"+classData.getName()+"---" +e.toString());
        if (isShowDialog) {
            dismissProgressDialog();
        }
        // The listener is told before the toast is shown, and the toast appears for every error
        // regardless of isShowMessage.
        mDkListener.onError(e);
        String err="网络请求超时";

        // ConnectException, UnknownHostException, the HttpException and timeout group, and any
        // other throwable each get their own toast text; an HttpException for any error status
        // shares the timeout text.
        if (e instanceof ConnectException){
            err="网络连接异常";
        }else if (e instanceof UnknownHostException){
            err="网络异常";
        }else if (e instanceof HttpException || e instanceof TimeoutException
                   ||e instanceof SocketTimeoutException  ){
            err="网络请求超时";
        }else {
            err="数据解析异常";
        }
        DkToastUtils.showToast("" + err);

        e.printStackTrace();
    }

    @Override
    public void onNext(BaseResponseBean<T> t) {
        // Only the exact code "OK" counts as success; a null code throws NullPointerException
        // here.
        if (t.code.equals("OK")) {
            mDkListener.onSuccess(t.data,t.code,t.message);
        } else {
            // With isShowMessage false, a non-OK response reaches no listener method at all.
            if (isShowMessage) {
                mDkListener.onFailure(t.data,t.code,t.message);
            }
        }
    }

    @Override
    public void onStart() {
        if (isShowDialog) {
            showProgressDialog();
        }
    }


}

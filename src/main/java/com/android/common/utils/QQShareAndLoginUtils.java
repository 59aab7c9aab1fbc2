/*
 * Routes QQ login and sharing through one Tencent instance and forwards the SDK's IUiListener
 * callbacks to an OnQQLoginResult. initQQInstance must run before qqLogin or shareQQ, because both
 * use the static mTencent it sets. qqLogin takes a callback object the caller made, while shareQQ
 * creates its own. In both, the result listener is stored on the callback before the SDK call.
 */
package com.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 描述：QQ登录、分享工具
 */
public class QQShareAndLoginUtils {

    //QQ开放平台申请到的 appid
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Created once by initQQInstance from the Application.
     */
    private static Tencent mTencent;

    /**
     * QQ登录、分享结果
     */
    public interface OnQQLoginResult {

        /**
         * @param userData QQ返回的 json，含 openid、access_token
         */
        void onResultComplete(String userData);

        void onResultError(String error);

        void onResultCancel(String error);
    }

    /**
     * QQ SDK 回调，转给 OnQQLoginResult
     */
    public static class QQLoginShareCallBack implements IUiListener {

        private OnQQLoginResult onQQLoginResult;

        @Override
        public void onComplete(Object response) {
            if (onQQLoginResult != null) {
                // A null response becomes an empty string, so the listener never receives null.
                onQQLoginResult.onResultComplete(response == null ? "" : response.toString());
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (onQQLoginResult != null) {
                // Only the error message is passed on; the other fields of UiError are not.
                onQQLoginResult.onResultError(uiError.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (onQQLoginResult != null) {
                // Cancel is reported with a fixed message rather than an SDK value.
                onQQLoginResult.onResultCancel("用户取消");
            }
        }
    }

    public static void initQQInstance(Context context) {
        // The application context keeps the SDK instance from holding an Activity.
        mTencent = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
    }

    /**
     * 发起QQ登录，结果经 callBack 交给 onQQLoginResult
     */
    public static void qqLogin(Activity activity, OnQQLoginResult onQQLoginResult, QQLoginShareCallBack callBack) {
        // The listener is set before login starts, so the callback has it when the SDK answers. A
        // callback reused for a later login reports to the newest listener.
        callBack.onQQLoginResult = onQQLoginResult;
        mTencent.login(activity, "all", callBack);
    }

    /**
     * 分享h5链接到QQ
     *
     * @param isQZone 是否直接分享到QQ空间
     * @param url     链接
     * @param title   标题
     * @param summary 摘要
     */
    public static void shareQQ(Activity activity, boolean isQZone, String url, String title, String summary, OnQQLoginResult onQQLoginResult) {
        Bundle params = new Bundle();
        // The default type shares a link card built from the title, summary and target URL below.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        if (isQZone) {
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        }
        // Each share gets a new callback, so concurrent shares do not overwrite each other's
        // listener.
        QQLoginShareCallBack callBack = new QQLoginShareCallBack();
        callBack.onQQLoginResult = onQQLoginResult;
        mTencent.shareToQQ(activity, params, callBack);
    }
}

/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry): only the members
 * this app calls. The QQ app is not on this machine, so nothing is started: login and shareToQQ
 * answer on the main thread through the listener, by default with
 * onError(UiError(-1, "QQ not installed")).
 *
 * Test hook (plays the QQ app): while a login is waiting for its answer (after login(...), before
 * the main looper has run the default answer), a test may call
 *     Tencent.deliverLoginResult(new JSONObject().put("openid", ..).put("access_token", ..).put("expires_in", ..))
 * which drops the default answer and calls the waiting listener's onComplete with that JSONObject.
 * Nothing else in the app can make a login succeed.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Tencent {

    private static final int ERROR_QQ_NOT_INSTALLED = -1;
    private static final String MESSAGE_QQ_NOT_INSTALLED = "QQ not installed";

    private static Handler pendingHandler;
    private static IUiListener pendingLogin;
    private static Runnable pendingDefaultAnswer;

    private Tencent() {
    }

    /** appId is the QQ open platform id, which only the QQ app would check. */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Asks QQ to sign the user in; the answer goes to listener. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (pendingDefaultAnswer != null) {
            pendingHandler.removeCallbacks(pendingDefaultAnswer);
        }
        pendingHandler = new Handler(Looper.getMainLooper());
        pendingLogin = listener;
        pendingDefaultAnswer = new Runnable() {
            @Override
            public void run() {
                IUiListener waiting = pendingLogin;
                pendingLogin = null;
                pendingDefaultAnswer = null;
                waiting.onError(new UiError(ERROR_QQ_NOT_INSTALLED, MESSAGE_QQ_NOT_INSTALLED));
            }
        };
        pendingHandler.post(pendingDefaultAnswer);
        return 0;
    }

    /** Asks QQ to share the page described by params (QQShare keys); the answer goes to listener. */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, MESSAGE_QQ_NOT_INSTALLED));
            }
        });
    }

    /**
     * Hands an activity result from QQ to listener. No QQ screen is ever started here (answers go
     * straight to the listener given to login/shareToQQ), so no result is QQ's: returns false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Test hook, see the header: answers the waiting login with response. */
    public static void deliverLoginResult(JSONObject response) {
        if (pendingLogin == null) {
            throw new IllegalStateException("no QQ login is waiting for an answer");
        }
        pendingHandler.removeCallbacks(pendingDefaultAnswer);
        IUiListener waiting = pendingLogin;
        pendingLogin = null;
        pendingDefaultAnswer = null;
        waiting.onComplete(response);
    }
}

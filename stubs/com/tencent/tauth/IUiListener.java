/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry): only the members
 * this app calls. Receives the answer to Tencent.login / Tencent.shareToQQ.
 */
package com.tencent.tauth;

public interface IUiListener {

    /** response: a JSONObject, for a login {openid, access_token, expires_in}. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

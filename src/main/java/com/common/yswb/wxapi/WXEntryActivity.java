/*
 * WeChat SDK entry activity that receives the results of login and share requests. onCreate picks
 * up the shared static listener and hands the launching intent to BaseApplication.wxApi, which
 * calls back onReq or onResp on this activity. onResp turns the response into a code (100 success,
 * 6001 cancel, 101 other errors) and a message, reports it, and finishes.
 */
package com.common.yswb.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.android.common.BaseApplication;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.WxShareAndLoginUtils;
import com.common.yswb.R;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Copied from the static WxShareAndLoginUtils.infoListener when the activity is created, so
     * the code that starts login or share must set that field first; if it is null, results are
     * dropped but the activity still finishes.
     */
    private WxShareAndLoginUtils.OnWeChartCallBackListener callbackListener;

    /**
     * Failures and cancels have no auth code, so an empty string is passed in its place.
     */
    private void finishWithResult(int result, String msg) {
        if (callbackListener != null)
            callbackListener.onResponce(result, "", msg);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackListener = WxShareAndLoginUtils.infoListener;
        try {
            BaseApplication.wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            // If the shared API is missing or handleIntent throws, the user sees the
            // donot_found_wechat string instead of a result.
            ThrowableExtension.printStackTrace(e);
            DkToastUtils.showToast(WXEntryActivity.this.getResources().getString(R.string.donot_found_wechat));
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Each error case overwrites this, so the initial value only matters if a new case skips
        // assigning it.
        String result = "未知错误";
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp instanceof SendAuth.Resp) {
                    // The login code is passed to the listener as the second argument with result
                    // 100.
                    String code = ((SendAuth.Resp) resp).code;
                    if (code != null) {
                        if (callbackListener != null)
                            callbackListener.onResponce(100, code, "登录成功");
                        finish();
                        // Called after finish so the fade animations replace the default close
                        // transition.
                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    }
                } else if (resp instanceof SendMessageToWX.Resp){
                    if (callbackListener != null) {
                        callbackListener.onResponce(100, "", "分享成功");
                    }
                    finish();
                }
                return;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finishWithResult(6001, "用户取消");
                return;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // For example, a denied login ends as finishWithResult(101, "认证被否决").
                result = ("认证被否决");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                result = ("发送鉴权信息失败");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = ("不支持错误");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                result = ("一般错误");
                break;
            default:
                result = "未知错误";
                break;
        }
        finishWithResult(101, result);
    }
}

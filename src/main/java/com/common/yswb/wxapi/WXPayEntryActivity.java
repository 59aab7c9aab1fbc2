/*
 * WeChat Pay callback activity. onCreate takes the shared static listener and passes the intent to
 * BaseApplication.wxApi, which dispatches the pay result to onResp. For pay-type responses, onResp
 * picks a message from the SDK error code, then finishes and reports the raw error code and
 * message to the listener.
 */
package com.common.yswb.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.android.common.BaseApplication;
import com.android.common.utils.WxShareAndLoginUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付对接类
 * 9000——订单支付成功
 * 8000——正在处理中
 * 4000——订单支付失败
 * 6001——用户中途取消
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    int processingCode = 8000;
    int successCode = 9000;
    int authFailCode = 4000;
    int payFailCode = 4000;
    int orderFailCode = 4000;
    int signFailCode = 4000;
    int cancelCode = 6001;
    int unknownCode = 5003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before handleIntent so a listener is already in place when the SDK delivers the
        // response.
        callbackListener = WxShareAndLoginUtils.infoListener;
        BaseApplication.wxApi.handleIntent(getIntent(), this);
    }

    private WxShareAndLoginUtils.OnWeChartCallBackListener callbackListener;

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not processed; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Stays empty for responses that are not payment commands.
        String result = "";
        int code = processingCode;
        // Only payment responses get a message; any other response type still finishes and reaches
        // the listener.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // For example, errCode -2 gives the listener (-2, "", "用户取消支付"), and an unlisted
                // code such as -6 gives "未知错误".
                case 0:
                    result = "支付成功";
                    code = successCode;
                    break;
                case -1:
                    result = "订单支付失败";
                    code = payFailCode;
                    break;
                case -2:
                    result = "用户取消支付";
                    code = cancelCode;
                    break;
                case -3:
                    result = "鉴权发送信息失败";
                    code = signFailCode;
                    break;
                case -4:
                    result = "支付认证失败";
                    code = authFailCode;
                    break;
                case -5:
                    result = "订单支付失败";
                    code = orderFailCode;
                    break;
                default:
                    result = "未知错误";
                    code = unknownCode;
                    break;
            }
        }
        // finish only schedules the close, so the callback below still runs in this call.
        finish();
        // The first argument is the SDK's own errCode (0, -1, -2, and so on), and the second is
        // always empty for payment.
        if (callbackListener != null)
            callbackListener.onResponce(resp.errCode, "", result);
    }
}

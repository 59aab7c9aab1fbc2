/*
 * Builds and sends WeChat requests through the shared BaseApplication.wxApi: text, image and
 * web-page shares, login and payment. It also runs an Alipay payment. judgeCanGo registers the app
 * id and checks that WeChat is installed; most entry points call it first, and it stores the
 * context in mContext as a side effect. WxLogin, shareUrl and toWXPay store their callback in the
 * static infoListener. The WeChat responses are not read in this class. doPay runs the blocking
 * Alipay call on an IO thread and reports a result code to its own OnPaymentListener on the main
 * thread.
 */
package com.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.logging.output.LogPrinter;
import com.alipay.sdk.app.PayTask;
import com.android.common.BaseApplication;
import com.android.common.R;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * 描述：微信登录工具
 */
public class WxShareAndLoginUtils {

    /**
     * Longest edge, in pixels, of the thumbnail that shareUrl scales the logo down to; smaller
     * logos keep their size.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Set only by getWXAPI; shareUrl falls back to the application context if no judgeCanGo or
     * getWXAPI call has run before it.
     */
    private static Context mContext;
    /**
     * Static and shared by all callers: WxLogin, shareUrl and toWXPay each overwrite it, so only
     * the most recent caller's listener is held.
     */
    public static OnWeChartCallBackListener infoListener;
    /**
     * Passed straight through as req.scene; 0 and 1 are the WeChat SDK values for a chat session
     * and for Moments, the same values as WECHAT_FRIEND and WECHAT_MOMENT.
     */
    public static final int WECHAT_SHARE_TYPE_MY_FRIEND = 0;
    public static final int WECHAT_SHARE_TYPE_CIRCLE = 1;

    /**
     * 微信回调
     */
    public interface OnWeChartCallBackListener {

        /**
         * 6001 matches the Alipay cancel status that doPay also reports, while 100 and 101 are
         * this interface's own codes.
         */
        int RESPONSE_USER_CANCEL = 6001;
        int RESPONSE_SUCCESS = 100;
        int RESPONSE_FAILER = 101;

        /**
         * 微信回调结果
         */
        void onResponce(int code, String msg, String data);
    }

    // 好友
    public static int WECHAT_FRIEND = 0;
    // 朋友圈
    public static int WECHAT_MOMENT = 1;

    /**
     * 参数描述：@param message   文本信息
     * 参数描述：@param shareType 好友 0   朋友圈 1
     */
    public static void WxTextShare(Context mContext, String message, int shareType) {
        // The parameter shadows the static mContext; judgeCanGo copies it into the static field
        // through getWXAPI.
        if (!judgeCanGo(mContext)) {
            return;
        }
        //初始化一个WXTextObject对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = message;
        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = message;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Millisecond time as the request id, so two shares sent in the same millisecond get the
        // same id.
        req.transaction = String.valueOf(System.currentTimeMillis());  //transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = shareType;
        //调用api接口，发送数据到微信
        BaseApplication.wxApi.sendReq(req);
    }


    /**
     * 参数描述：@param bitmap           分享的图片，分享后会被回收
     * 参数描述：@param shareType        好友 0   朋友圈 1
     */
    public static void WxBitmapShare(Context mContext, Bitmap bitmap, int shareType) {
        if (!judgeCanGo(mContext)) {
            return;
        }
        //分享图片
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is forced to 50x50 whatever the aspect ratio; the source is recycled only
        // after scaling, so the caller must not draw the passed bitmap afterwards.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
        bitmap.recycle();
        msg.thumbData = DkImageUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = shareType;
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * Runs on every judgeCanGo call, so registerApp is repeated before each request and mContext
     * ends up as the context last passed in.
     */
    public static void getWXAPI(Context context) {
        //微信开放平台申请到的 appid
        BaseApplication.wxApi.registerApp("YOUR_WX_APP_ID");
        mContext = context;
    }

    /**
     * Blocking network read, so it must not run on the main thread; it returns null when an
     * IOException occurs or when the stream does not decode as an image.
     */
    public static Bitmap getBitMBitmap(String urlpath) {
        Bitmap map = null;
        try {
            URL url = new URL(urlpath);
            final URLConnection conn = url.openConnection();
            conn.connect();
            final InputStream in = conn.getInputStream();
            //把返回流转换成bitmap
            map = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return map;
    }

    /**
     * 发起微信登录
     */
    public static void WxLogin(Context mContext, OnWeChartCallBackListener listener) {
        // Stored before the install check, so the previous listener is replaced even when the
        // login is abandoned.
        infoListener = listener;
        if (!judgeCanGo(mContext)) {
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The package name with dots swapped for underscores, e.g. "com.example.app" becomes
        // "com_example_app", is sent as the login state value.
        req.state = mContext.getPackageName().replace(".", "_");
        BaseApplication.wxApi.sendReq(req);
    }


    /**
     * 注册微信appid，并判断微信应用是否已经安装
     */
    public static boolean judgeCanGo(final Context mContext) {
        getWXAPI(mContext);
        if (!BaseApplication.wxApi.isWXAppInstalled()) {
            // The user sees a toast and the caller only sees false; no listener is called here.
            DkToastUtils.showToast("请先安装微信应用");
            return false;
        } else {
            return true;
        }
    }

    public interface OnPaymentListener {
        /**
         * 封装的支付回调
         *
         * @param code 回调code
         * @param msg  回调信息
         */
        void onPaymentonResult(int code, String msg);
    }


    /**
     * 支付失败触发回调
     *
     * @param listener 回调接口
     * @param code     错误码
     * @param msg      错误信息
     */
    private static void payError(OnPaymentListener listener, int code, String msg) {
        // Null-safe: a missing listener just drops the error.
        if (listener != null) listener.onPaymentonResult(code, msg);
    }


    /**
     * Instance method, unlike the WeChat helpers. Codes of its own: 5003 for no activity, 5000 for
     * no order, 5002 for any exception or unknown status; Alipay statuses go through unchanged.
     */
    public void doPay(final Activity activity, final String orderInfo, final OnPaymentListener listener) {
        if (activity == null) {
            //支付上下文异常
            payError(listener, 5003, "上下文环境异常");
            return;
        }
        // Checked here because RxJava 2 rejects a null item in Observable.just with an exception.
        if (orderInfo == null) {
            //支付订单签名出错
            payError(listener, 5000, "订单签名出错");
            return;
        }
        // payV2 blocks, so it runs on the scheduler set by subscribeOn(...), and the result
        // is delivered back on the main thread.
        Observable.just(orderInfo).map(new Function<String, Integer>() {
            @Override
            public Integer apply(String order) throws Exception {
                try {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> map = alipay.payV2(order, true);
                    LogPrinter.print(new Gson().toJson(map));
                    // A missing or non-numeric "resultStatus" makes parseInt throw, and the catch
                    // below turns that into 5002.
                    return Integer.parseInt(map.get("resultStatus"));
                } catch (Exception e) {
                    return 5002;
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer result) throws Exception {
                // Of all the statuses, only 9000 reaches the listener as success. 4000, 6001,
                // 6002, 6004 and 8000 go through payError with their own code, so 8000 (still
                // processing) is reported on the same path as failures.
                switch (result) {
                    case 4000:
                        payError(listener, result, "订单支付失败");
                        break;
                    case 6001:
                        payError(listener, result, "用户取消");
                        break;
                    case 6002:
                        payError(listener, result, "网络连接出错");
                        break;
                    case 6004:
                        payError(listener, result, "支付结果未知");
                        break;
                    case 8000:
                        payError(listener, result, "正在处理中...");
                        break;
                    case 9000:
                        if (listener != null) {
                            listener.onPaymentonResult(result, "支付成功");
                        }
                        break;
                    // Unknown statuses are collapsed to 5002, so the caller never sees the raw
                    // value.
                    default:
                        payError(listener, 5002, "其它支付错误!");
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Reached only for errors outside the map step's try block, because that step
                // already converts its own exceptions to 5002.
                payError(listener, 5002, "支付异常");
            }
        });

    }


    /**
     * 分享h5链接
     *
     * @param shareType    分享平台 可以是微信好友，或者微信朋友圈。WECHAT_FRIEND, WECHAT_MOMENT
     * @param webPageUrl   链接
     * @param mainTitle    主标题
     * @param subTitle     副标题
     * @param infoListener 回调
     */
    public void shareUrl(int shareType, String webPageUrl, String mainTitle, String subTitle, OnWeChartCallBackListener infoListener) {
        // Replaces the shared static listener before any check, as WxLogin does.
        WxShareAndLoginUtils.infoListener = infoListener;
        // Unlike the other share methods, this does not call judgeCanGo, so no registerApp runs
        // here; it depends on an earlier registration.
        if (BaseApplication.wxApi == null || !BaseApplication.wxApi.isWXAppInstalled()) {
            DkToastUtils.showToast(BaseApplication.getContext().getString(R.string.donot_found_wechat));
            return;
        }
        Context resContext = mContext != null ? mContext : BaseApplication.getContext();
        Bitmap thumb = BitmapFactory.decodeResource(resContext.getResources(), R.mipmap.logo);

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = webPageUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = mainTitle;
        // An empty or null subtitle falls back to the title, so the description is never left
        // blank while a title is set.
        msg.description = TextUtils.isEmpty(subTitle) ? mainTitle : subTitle;
        int width = thumb.getWidth();
        int height = thumb.getHeight();
        // 按比例缩放，长边不超过 THUMB_SIZE
        int thumbWidth;
        int thumbHeight;
        // Scales the longer edge to at most THUMB_SIZE and keeps the ratio; e.g. a 300x200 logo
        // takes the else branch: width min(300,150)=150, height 200*150/300=100. A square image
        // also goes to the else branch.
        if (height > width) {
            thumbHeight = Math.min(height, THUMB_SIZE);
            thumbWidth = (int) (width * 1.0f * thumbHeight / height);
        } else {
            thumbWidth = Math.min(width, THUMB_SIZE);
            thumbHeight = (int) (height * 1.0f * thumbWidth / width);
        }
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, thumbWidth, thumbHeight, true);
        msg.thumbData = ImageUtils.bitmap2Bytes(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses a fixed WeChatShareType id rather than a timestamp, so every web-page share carries
        // the same transaction.
        req.transaction = WeChatShareType.WEBPAGE.type;
        req.message = msg;
        req.scene = shareType;
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * 微信支付
     *
     * @param appId
     * @param partnerId
     * @param prepayId
     * @param sign
     * @param nonceStr
     * @param timeStamp
     * @param infoListener 支付回调
     */
    public void toWXPay(Context mContext, String appId, String partnerId, String prepayId, String sign, String nonceStr, String timeStamp, OnWeChartCallBackListener infoListener) {
        WxShareAndLoginUtils.infoListener = infoListener;
        // wxApi is checked for null here but not in judgeCanGo, which dereferences it.
        if (BaseApplication.wxApi == null || !BaseApplication.wxApi.isWXAppInstalled()) {
            DkToastUtils.showToast(BaseApplication.getContext().getString(R.string.donot_found_wechat));
            return;
        }
        // Registers the app id and stores mContext, then repeats the install check.
        if (!judgeCanGo(mContext)) {
            return;
        }
        // nonceStr and timeStamp are not checked, so empty values are still sent.
        if (TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(prepayId) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(sign)) {
            DkToastUtils.showToast("支付信息失败");
            return;
        }

        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        // A constant in every request; only the other fields change per order.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        BaseApplication.wxApi.sendReq(request);
    }
}

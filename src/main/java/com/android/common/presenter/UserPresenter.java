/*
 * Sends user requests: changing one profile field, uploading an avatar image, checking a code
 * against a phone number, and a two-step flow that fetches a code and then sends a verification
 * code. Results return through three small callback interfaces, one per flow, and each call to
 * them is guarded against a null listener. uploadUserIcon chains into changeUserInfo2 with type 17
 * after a successful upload, and requestQRCode2 chains into sendVerifyCode with the string from
 * its reply. Only some requests record their Disposable with addDisponsable.
 */
package com.android.common.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.common.bean.UserIconBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.AppMd5;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.ImageUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserPresenter extends BasePresenter {
    private Context context;

    public UserPresenter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Maps the numeric type to a server field name, so type 25 with data x sends the map
     * {nickName=x}. An unknown type leaves key null, shows a toast and sends nothing. Type 20
     * first checks data with DkUIUtils.checkEmail and returns after a toast if the check fails.
     */
    public void changeUserInfo2(int type, String data, UserInfoCallback callback) {
        String key = null;
        switch (type) {
            case 17:
                key = "avatar";
                break;
            case 18:
                key = "companyName";
                break;
            case 32:
                key = "birthday";
                break;
            case 24:
                key = "gender";
                break;
            case 25:
                key = "nickName";
                break;
            case 21:
                key = "phone";
                break;
            case 20:
                key = "email";
                if (!DkUIUtils.checkEmail(data)) {
                    DkToastUtils.showToast("请输入正确邮箱格式");
                    return;
                }
                break;
            case 23:
                key = "address";
                break;
            case 22:
                key = "contactAddress";
                break;
        }
        if (key == null) {
            DkToastUtils.showToast("后端对应修改的key不存在");
            return;
        } else {
            HashMap<String, String> mMap = new HashMap<>();
            mMap.put(key, data);
            // Uses a raw WrapperObserver without the shared transformer. Its Disposable is not
            // recorded and transport errors are ignored, so the callback hears only onFailure2 or
            // onSuccess2.
            RetrofitHelper.getInstance().getApiService().changeUserInfo(mMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
                @Override
                public void onDisposable(Disposable disposable) {

                }

                @Override
                public void onError(String msg) {

                }

                // A server failure calls onFailure2 with the message.
                @Override
                public void onFailure(String code, String msg) {
                    if (null != callback)
                        callback.onFailure2(msg);
                }

                @Override
                public void onSuccess(Object data, String msg) {
                    // The reply data is cast to String, and handleResult passes the server message
                    // to onSuccess2 rather than that data.
                    handleResult((String) data, msg);
                }

                private void handleResult(String data, String msg) {
                    if (null != callback) {
                        callback.onSuccess2(msg);
                    }
                }
            }));
        }
    }

    /**
     * Scales the bitmap with ImageUtils.zoomBitmap to 200 by 200, compresses it in memory as JPEG
     * at quality 100, and posts it as multipart part "upfile" with a fixed file name. This request
     * uses RetrofitHelper.getInstance(true), unlike the others here.
     */
    public void uploadUserIcon(Bitmap bm, UserInfoCallback callback) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = ImageUtils.zoomBitmap(bm, 200, 200);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        String filename = "user_yswb_icon.jpeg";
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), baos.toByteArray());
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("upfile", filename, photoRequestBody);
        Disposable disposable = RetrofitHelper.getInstance(true)
                .getApiService()
                .updateUserIcon(filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserIconBean>() {
                    @Override
                    public void accept(UserIconBean userIconBean) {
                        // A null reply triggers nothing. An empty url counts as a failure, with a
                        // toast and onFailure2.
                        if (null != userIconBean) {
                            if (TextUtils.isEmpty(userIconBean.url)) {
                                DkToastUtils.showToast("上传失败");
                                if (null != callback)
                                    callback.onFailure2("上传失败");
                            } else {
                                // The whole bean is serialized with Gson and saved as the avatar
                                // field through changeUserInfo2 with type 17 and a null callback,
                                // so the result of that save is never reported. onSuccess2 runs
                                // straight after without waiting and receives the full image URL
                                // from DkUIUtils.getImageUrl.
                                String jsonObject = new Gson().toJson(userIconBean);

                                changeUserInfo2(17, jsonObject,
                                        null);

                                if (null != callback)
                                    callback.onSuccess2(DkUIUtils.getImageUrl(userIconBean.url));

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An upload error is told like an empty-url reply.
                    @Override
                    public void accept(Throwable throwable) {
                        DkToastUtils.showToast("上传失败");
                        if (null != callback)
                            callback.onFailure2("上传失败");
                    }
                });

        // Recorded so the upload can be disposed together with the presenter.
        addDisponsable(disposable);
    }

    /**
     * Sends phone as userName together with the code. Success passes the message to onSuccess3, a
     * server failure passes it to onFailure3, and transport errors are ignored.
     */
    public void checkQRCode(String phone, String qrCode, QRCodeCallback callback) {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("userName", phone);
        mMap.put("code", qrCode);
        RetrofitHelper.getInstance().getApiService().checkQrcode(mMap).compose(BasePresenter.getTransformer()).subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
            @Override
            public void onDisposable(Disposable disposable) {
                addDisponsable(disposable);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {
                if (null != callback)
                    callback.onFailure3(msg);
            }

            @Override
            public void onSuccess(Object data, String msg) {
                handleResult((String) data, msg);
            }

            private void handleResult(String data, String msg) {
                if (null != callback) {
                    callback.onSuccess3(msg);
                }
            }
        }));
    }

    public void sendVerifyCode(final String qrCode, final String phone, final VerifyCodeCallback callback) {
        // A fixed prefix is added to the code before it goes through AppMd5.MD5Prase, and the
        // result is sent under graphics with an "MD5:" tag. onSuccess4 gets the plain code back.
        String qrString = AppMd5.MD5Prase("YOUR_SECRET_SALT" + qrCode);
        HashMap<String, String> map = new HashMap<>();
        map.put("userName", phone);
        map.put("graphics", "MD5:" + qrString);
        RetrofitHelper.getInstance().getApiService().sendCodeToPhone(map).compose(getTransformer())
                .subscribe(new WrapperObserver<>(context, new WrapperObserverCallBack<Object>() {
                    @Override
                    public void onDisposable(Disposable d) {
                    }

                    // Both error paths call onFailure4 without a message, and the Disposable is
                    // not recorded.
                    @Override
                    public void onError(String msg) {
                        if (null != callback)
                            callback.onFailure4();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (null != callback)
                            callback.onFailure4();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        if (null != callback)
                            callback.onSuccess4(qrCode);
                        // The server message is shown as a toast after the callback runs.
                        DkToastUtils.showToast(msg);
                    }
                }));
    }

    /**
     * First step of the verification flow: asks for a code for mobile, then passes the string
     * reply to sendVerifyCode with the same phone and callback. A failure only shows the message
     * as a toast and transport errors are ignored, so the callback hears nothing unless this step
     * succeeds.
     */
    public void requestQRCode2(final String phone, final VerifyCodeCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        RetrofitHelper.getInstance().getApiService().requestQRCode(map).compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                        addDisponsable(disposable);
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        DkToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        handleResult((String) data, msg);
                    }

                    private void handleResult(String data, String msg) {
                        sendVerifyCode(data, phone, callback);
                    }
                }));
    }

    /**
     * Shared by changeUserInfo2 and uploadUserIcon: onSuccess2 gets the server message from the
     * first and an image URL from the second.
     */
    public interface UserInfoCallback {
        void onSuccess2(String url);

        void onFailure2(String msg);
    }

    public interface QRCodeCallback {
        void onSuccess3(String msg);

        void onFailure3(String msg);
    }

    public interface VerifyCodeCallback {
        void onSuccess4(String qrCode);

        void onFailure4();
    }
}

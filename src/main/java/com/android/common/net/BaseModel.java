/*
 * Builds an OkHttp client and a Retrofit instance for each object and exposes the ApiService proxy
 * to subclasses, which run requests through toSubscribe. Each request passes three interceptors in
 * order: token and user id headers, then logging, then a Channel-Code header. Responses go through
 * ResultFilter, which unwraps data from a BaseResponseBean or throws when the code is not "200".
 * Results are then delivered on the Android main thread.
 */
package com.android.common.net;

import android.content.pm.ApplicationInfo;

import com.android.common.BaseApplication;
import com.android.common.constant.NetConstant;
import com.android.common.net.retrofitlibrary.RequestInterceptor;
import com.android.common.utils.DkLogUtils;
import com.android.common.utils.DkSPUtils;
import com.android.common.utils.DkWYUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseModel implements Serializable {

    /**
     * Used only as the connect timeout in seconds; the read timeout is a separate 30 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 20;
    Retrofit retrofit;
    ApiService apis;

    /**
     * Subclasses override this to supply the base URL used when isdev is false; by default it is
     * the app's API server.
     */
    protected String getCustomUrl()
    {
        return NetConstant.URL_DEV;
    }

    /**
     * The constructor calls getCustomUrl, so an override runs before the subclass's own field
     * initializers and constructor body, and sees those fields at their defaults.
     */
    public BaseModel(boolean isdev) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // FLAG_DEBUGGABLE is set for debuggable builds; those log full headers and bodies, and all
        // other builds log nothing.
        boolean debuggable = (BaseApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(new RequestInterceptor(new RequestInterceptor.GetTokenInterface() {
            @Override
            public String getToken() {
                // A missing token returns null, which makes RequestInterceptor send the request
                // without either header.
                return DkSPUtils.getString("accessToken", null);
            }

            @Override
            public String getUserId() {
                // A missing userId reads as -1 and is sent as the string "-1" whenever a token
                // exists.
                return DkSPUtils.getInt("userId", -1) + "";
            }
        })).addInterceptor(loggingInterceptor).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Application interceptors run in the order added, so the logger sees the token
                // headers but not Channel-Code, which this interceptor adds afterwards. The
                // channel name is looked up again on every request.
                String channel = DkWYUtils.getChannelName(BaseApplication.getContext());
                DkLogUtils.i("channelCode = "+channel);
                Request request = chain.request();
                // header replaces any Channel-Code already present; the method and body are
                // carried over unchanged.
                Request build = request.newBuilder().header("Channel-Code", channel).method(request.method(), request.body()).build();
                return chain.proceed(build);
            }
        }).connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).
                readTimeout(30, TimeUnit.SECONDS);

        // isdev true selects the app's API server (URL_DEV); false, the subclass's getCustomUrl.
        retrofit =
                new Retrofit.Builder()
                        .client(httpClientBuilder.build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .baseUrl(isdev ? NetConstant.URL_DEV : getCustomUrl())
                        .build();

        apis = retrofit.create(ApiService.class);
    }

    public Observable filterStatus(Observable observable) {
        return observable.map(new ResultFilter());
    }

    /**
     * 数据解析过滤器的封装,统一处理了code!=200的异常
     *
     * @param <T> 任意的实体Bean
     */
    private class ResultFilter<T> implements Func1<BaseResponseBean<T>, T> {
        @Override
        public T call(BaseResponseBean<T> response) {
            // Any code other than the exact string "200" turns the emission into an ApiException,
            // which reaches the subscriber's onError instead of onNext; a null code throws
            // NullPointerException here.
            if (!response.code.equals("200")) {
                throw new ApiException(response);
            }
            return response.data;
        }
    }

    /**
     * Filters first, then subscribes and unsubscribes on the IO scheduler and delivers results on
     * the Android main thread, so the Subscriber may touch views.
     */
    protected void toSubscribe(Observable userBeanObservable, Subscriber subscriber) {
        filterStatus(userBeanObservable)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}

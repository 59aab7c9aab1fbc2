package com.android.common.net;

import com.android.common.constant.NetConstant;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily created singleton; the check and creation are not synchronized.
 */
public class RetrofitHelper {


    private static RetrofitHelper instance;
    /**
     * Static and replaced on every getInstance call, so the last call decides the base URL for
     * every holder of the instance.
     */
    private static Retrofit mRetrofit;

    private RetrofitHelper() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.addInterceptor(loggingInterceptor);
        // As a network interceptor, Stetho sees the request after the Authorization header is
        // added.
        okHttpClient.addNetworkInterceptor(new StethoInterceptor());
        okHttpClient.addInterceptor(new HttpHeaderInterceptor());
        // NetConstant timeouts are in milliseconds, unlike the seconds used in BaseModel.
        okHttpClient.connectTimeout(NetConstant.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
        okHttpClient.readTimeout(NetConstant.READ_TIMEOUT, TimeUnit.MILLISECONDS);
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(NetConstant.URL_DEV)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    public static RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        // Rebuilds Retrofit with the URL_DEV base URL even when the instance already exists.
        mRetrofit = mRetrofit.newBuilder().baseUrl(NetConstant.URL_DEV).build();
        return instance;
    }

    public static RetrofitHelper getInstance(boolean isDev) {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        // isDev true selects NEW_BASE_DEV_PICTURE; false selects URL_DEV.
        mRetrofit = mRetrofit.newBuilder().baseUrl(isDev ? NetConstant.NEW_BASE_DEV_PICTURE : NetConstant.URL_DEV).build();
        return instance;
    }

    /**
     * A fresh service proxy is created on each call.
     */
    public ApiService getApiService() {
        return mRetrofit.create(ApiService.class);
    }


}

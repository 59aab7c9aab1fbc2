/*
 * Lazily creates two shared helpers: a default one whose Retrofit targets URL_DEV, and a picture
 * one whose Retrofit is copied from it with the NEW_BASE_DEV_PICTURE base URL. Both share the same
 * OkHttp client, converters and call adapter. The default helper must be built first, because only
 * its constructor sets mRetrofit.
 */
package com.android.common.net;

import android.content.pm.ApplicationInfo;

import com.android.common.BaseApplication;
import com.android.common.constant.NetConstant;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {


    private static RetrofitHelper instance;
    /**
     * Built once with the URL_DEV base URL; the picture helper's Retrofit is derived from it, and
     * each helper keeps its own Retrofit for its services.
     */
    private static Retrofit mRetrofit;
    private static RetrofitHelper pictureInstance;
    private final Retrofit mServiceRetrofit;

    private RetrofitHelper() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Debuggable builds log full bodies; others log nothing.
        boolean debuggable = (BaseApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.addInterceptor(loggingInterceptor);
        // The logger is an application interceptor added before HttpHeaderInterceptor, so its
        // output lacks the Authorization header. The Stetho network interceptor sees the final
        // request, header included.
        okHttpClient.addNetworkInterceptor(new StethoInterceptor());
        okHttpClient.addInterceptor(new HttpHeaderInterceptor());
        // NetConstant timeouts are read as milliseconds.
        okHttpClient.connectTimeout(NetConstant.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
        okHttpClient.readTimeout(NetConstant.READ_TIMEOUT, TimeUnit.MILLISECONDS);
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(NetConstant.URL_DEV)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mServiceRetrofit = mRetrofit;

    }

    private RetrofitHelper(Retrofit retrofit) {
        mServiceRetrofit = retrofit;
    }

    public static RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    /**
     * isDev true returns the picture helper and false the default helper. The default helper is
     * created first in both cases, so mRetrofit is set before newBuilder copies it.
     */
    public static RetrofitHelper getInstance(boolean isDev) {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        if (!isDev) {
            return instance;
        }
        if (pictureInstance == null) {
            // newBuilder keeps the client and factories and only swaps the base URL.
            pictureInstance = new RetrofitHelper(mRetrofit.newBuilder().baseUrl(NetConstant.NEW_BASE_DEV_PICTURE).build());
        }
        return pictureInstance;
    }

    public ApiService getApiService() {
        // Builds a new service proxy through create on every call; callers that reuse one should
        // keep the returned object.
        return mServiceRetrofit.create(ApiService.class);
    }


}

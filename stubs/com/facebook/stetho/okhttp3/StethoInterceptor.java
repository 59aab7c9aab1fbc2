/*
 * Stand-in for Stetho's OkHttp 3 interceptor (com.facebook.stetho, not served by any registry):
 * only the members this app calls. Without the Stetho inspector it passes every request on as is.
 */
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

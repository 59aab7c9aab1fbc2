/*
 * Adds accessToken and userId headers from a GetTokenInterface to each request, but only when the
 * interface exists and returns a non-null token; otherwise the request passes unchanged.
 */
package com.android.common.net.retrofitlibrary;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    private GetTokenInterface mHeaderInfo;
    private String Tag = "RequestInterceptor";

    public RequestInterceptor(GetTokenInterface headerInfo) {
        mHeaderInfo = headerInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // header replaces any existing values for both names, and getUserId must return non-null
        // because OkHttp rejects a null header value.
        if (mHeaderInfo != null && mHeaderInfo.getToken() != null) {
            request = request.newBuilder()
                    .header("accessToken", mHeaderInfo.getToken())
                    .header("userId", mHeaderInfo.getUserId())
                    .build();
        }
        //添加请求头部后继续请求
        return chain.proceed(request);
    }

    /**
     * Queried on every request, so changes to stored credentials apply to the next call.
     */
    public interface GetTokenInterface{
        String getToken();
        String getUserId();
    }

}

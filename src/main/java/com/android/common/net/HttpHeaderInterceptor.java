/*
 * Adds an Authorization header of "Bearer " plus the current token to every request, reading the
 * token anew each time. A null token is sent as the text "Bearer null", and header replaces any
 * existing Authorization value.
 */
package com.android.common.net;

import com.android.common.utils.LogUtil;
import com.android.common.utils.UserUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token_str = UserUtils.getToken();
        // the token itself is not written to the log
        LogUtil.i("token_str:" + "Bearer " + (token_str == null ? "null" : "***"));
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token_str).build());
    }
}

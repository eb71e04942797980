/*
 * OkHttp interceptor that appends the session token to each request's URL as a token query
 * parameter.
 */
package com.app.shanjiang.http.interceptor;

import android.text.TextUtils;

import com.app.shanjiang.net.JsonRequest;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the values that change while the app runs (the user's session token) before signing. */
public class DynamicParameterInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = JsonRequest.getParamsUserHash();
        // Passes the request through unchanged when there is no token or the URL already has a
        // token parameter, so no URL gets the parameter twice.
        if (TextUtils.isEmpty(token) || request.url().queryParameter("token") != null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().addQueryParameter("token", token).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}

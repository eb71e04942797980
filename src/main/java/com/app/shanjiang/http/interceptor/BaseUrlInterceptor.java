/*
 * Interceptor that moves any request whose URL contains m=Safe onto the scheme, host and port of
 * APIManager.HTTPS. The request keeps its path, query and headers, and all other requests pass
 * through unchanged.
 */
package com.app.shanjiang.http.interceptor;

import com.app.shanjiang.net.APIManager;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        //这里可以获取url然后和api.php中定义的url进行匹配看，看看该url是需要使用哪种域名
        HttpUrl url = request.url();
        //使用HTTPS域名
        if (url.toString().contains("m=Safe")) {
            Request.Builder requestBuilder = request.newBuilder();
            HttpUrl httpsBaseUrl = HttpUrl.parse(APIManager.HTTPS
                    .replace("api.php?", ""));
            url = url.newBuilder()
                    .scheme(httpsBaseUrl.scheme())
                    .host(httpsBaseUrl.host())
                    .port(httpsBaseUrl.port())
                    .build();


            Logger.e("Url", "intercept: " + url.toString());

            return chain.proceed(requestBuilder.url(url).build());

        }
        return chain.proceed(request);
    }


}

/*
 * Interceptor that appends shared query parameters, a timestamp and an MD5 signature to each
 * request URL before sending it on.
 */
package com.app.shanjiang.http.interceptor;

import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.pay.Keys;
import com.app.shanjiang.tool.MD5;
import com.app.shanjiang.tool.Util;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description：公共参数拦截器
 */
public class CommonParameternterceptor implements Interceptor {

    private Map<String, String> parameterMaps = new TreeMap<>();

    /**
     * The given map replaces the default TreeMap, so its own iteration order decides the order of
     * the common parameters. A null or empty map adds none.
     */
    public CommonParameternterceptor(Map<String, String> parameterMaps) {
        this.parameterMaps = parameterMaps;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request =chain.request();
        HttpUrl.Builder builder = request.url().newBuilder();
        //设置公共请求参数
        if (parameterMaps!=null&&parameterMaps.size()>0){
            for (Map.Entry<String, String> entry : parameterMaps.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // The timestamp is added before signing so that the signature covers it.
        builder.addQueryParameter("timestamp", MainApp.getAppInstance().getSTime() + "");
        String secret = new StringBuilder().append(Keys.MKF_SECRET_CODE).toString();
        Logger.e("build().url().toString()" + builder.build().url().toString());
        // The sign is computed from the URL as it stands after all other parameters are added,
        // then appended last. It is the MD5 of the secret followed by the MD5 of
        // Util.getSignData's result, so any parameter added after this line would not be signed.
        builder.addQueryParameter("sign",
                MD5.Md5(secret + MD5.Md5(Util.getSignData(builder.build().url().toString()))));
        request = request.newBuilder()
                .url(builder.build())
                .build();

        return chain.proceed(request);
    }
}

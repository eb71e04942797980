/*
 * Configures the shared RxHttpUtils client once from an Application. It builds an OkHttp client
 * with three interceptors, no cache, cookies persisted through SPCookieStore and an SSL setup from
 * two asset streams, with 10-second read, write and connect timeouts. The base URL comes from
 * JsonRequest.HOST with "api.php?" removed. Device and app parameters are gathered into one map
 * when initRxHttp runs and passed to the common-parameter interceptor.
 */
package com.app.shanjiang.http;

import android.app.Application;
import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.allen.library.config.OkHttpConfig;
import com.allen.library.cookie.store.SPCookieStore;
import com.app.shanjiang.http.interceptor.BaseUrlInterceptor;
import com.app.shanjiang.http.interceptor.CommonParameternterceptor;
import com.app.shanjiang.http.interceptor.DynamicParameterInterceptor;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.pay.Keys;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.SystemUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class HttpHelper {

    /**
     * Opened once when the class loads. An IOException is only logged, and the stream that failed,
     * plus the second one if the first failed, stays null when passed to setSslSocketFactory.
     */
    private static InputStream mBksInputStream;
    private static InputStream mCerInputStream;
    static {
        try {
            mBksInputStream = MainApp.getAppInstance().getResources().getAssets().open("client.p12");
            mCerInputStream = MainApp.getAppInstance().getResources().getAssets().open("client.truststore");
        } catch (IOException e) {
            Logger.e("IOException="+e.toString());
        }
    }

    public static void initRxHttp(Application application) {
        OkHttpClient client = new OkHttpConfig.Builder(application).setAddInterceptor(new BaseUrlInterceptor(), new DynamicParameterInterceptor(), new CommonParameternterceptor(getCommonParameters(MainApp.getAppInstance())))
                .setCache(false)
                .setCookieType(new SPCookieStore(application))
                .setSslSocketFactory(mBksInputStream, Keys.MKF_CA_CODE,mCerInputStream)//https证书
                .setReadTimeout(10)//全局超时配置,
                .setWriteTimeout(10)//全局超时配置
                .setConnectTimeout(10)//全局超时配置
                .setDebug(false)
                .build();
        // The base URL is HOST with "api.php?" stripped, so a host of the form base + "api.php?"
        // becomes just base.
        RxHttpUtils.getInstance().init(application).config()
                .setBaseUrl(JsonRequest.HOST.replace("api.php?", ""))//全局URL
                .setOkClient(client)
        ;
    }

    /**
     * 获取公用参数
     */
    public static Map<String, String> getCommonParameters(Context mContext) {
        // Each call builds a new map, and the values are read at that moment; initRxHttp calls
        // this once, during client setup.
        Map<String, String> params = new HashMap<>();
        params.put("os", "android");
        params.put("g", getVersionParam());
        params.put("uuid", Util.getUUID(MainApp.getAppInstance()));
        params.put("imei", Util.getDeviceId(mContext));
        params.put("channel", Util.getChannel(mContext));
        // Appending "" turns the scope code into a String for the map.
        params.put("scope_code", MainApp.getAppInstance().getScopeCode() + "");
        params.put("res", MainApp.getAppInstance().getResolution());
        params.put("version", MainApp.getAppInstance().getVersion());
        params.put("system_version", SystemUtils.getSystemVersion());
        params.put("system_model", StringUtils.replaceSpecialStr(SystemUtils.getSystemModel()));
        params.put("app_type", "4");
        return params;
    }

    public static String getVersionParam() {
        // Dots in the version become underscores; for example, version "3.2.1" gives "Api3_2_1".
        return "Api" + MainApp.getAppInstance().getVersion().replace('.', '_');
    }
}

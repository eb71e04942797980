// Stand-in for the RxHttpUtils library (com.allen.library, not served): global Retrofit setup (RxJava2 adapter, fastjson converter) and service creation.
package com.allen.library;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxHttpUtils {
    private static final RxHttpUtils INSTANCE = new RxHttpUtils();
    private static Context sContext;

    private String baseUrl;
    private OkHttpClient okClient;
    private Retrofit retrofit;

    public static RxHttpUtils getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return sContext;
    }

    public RxHttpUtils init(Application app) {
        sContext = app;
        return this;
    }

    public RxHttpUtils config() {
        return this;
    }

    public synchronized RxHttpUtils setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = null;
        return this;
    }

    public synchronized RxHttpUtils setOkClient(OkHttpClient client) {
        okClient = client;
        retrofit = null;
        return this;
    }

    public static <K> K createApi(Class<K> cls) {
        return INSTANCE.retrofit().create(cls);
    }

    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okClient != null ? okClient : new OkHttpClient())
                    .addConverterFactory(new FastJsonConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** Parses response bodies with fastjson into the declared type. */
    static final class FastJsonConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws java.io.IOException {
                    try {
                        return JSON.parseObject(body.string(), type);
                    } finally {
                        body.close();
                    }
                }
            };
        }
    }
}

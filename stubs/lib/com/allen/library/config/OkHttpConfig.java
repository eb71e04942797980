// Stand-in for the RxHttpUtils library (com.allen.library, not served): builds the global OkHttpClient (interceptors, cookies, client certificate and truststore, timeouts).
package com.allen.library.config;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpConfig {
    /** Loads a key or trust store, trying PKCS12 and then JKS. */
    public static KeyStore loadKeyStore(InputStream in, char[] password) throws IOException, GeneralSecurityException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        in.mark(Integer.MAX_VALUE);
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.reset();
        Exception last = null;
        for (String type : new String[]{"PKCS12", "JKS"}) {
            try {
                KeyStore ks = KeyStore.getInstance(type);
                ks.load(new ByteArrayInputStream(out.toByteArray()), password);
                return ks;
            } catch (IOException | GeneralSecurityException e) {
                last = e;
            }
        }
        throw new GeneralSecurityException("Unreadable key store", last);
    }

    public static class Builder {
        private final Context context;
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        private boolean debug;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAddInterceptor(Interceptor... interceptors) {
            for (Interceptor i : interceptors) {
                builder.addInterceptor(i);
            }
            return this;
        }

        public Builder setCache(boolean cache) {
            if (cache) {
                builder.cache(new Cache(new File(context.getCacheDir(), "rxhttp_cache"), 10 * 1024 * 1024));
            }
            return this;
        }

        public Builder setCookieType(CookieJar cookieJar) {
            builder.cookieJar(cookieJar);
            return this;
        }

        /**
         * clientStore: the client's PKCS12 key store (or BKS/JKS), password: its password and the trust store's;
         * trustStore: the certificates to trust. A null stream keeps the platform default for that side.
         */
        public Builder setSslSocketFactory(InputStream clientStore, String password, InputStream trustStore) {
            if (clientStore == null && trustStore == null) {
                return this;
            }
            try {
                char[] pw = password == null ? null : password.toCharArray();
                KeyManager[] keyManagers = null;
                if (clientStore != null) {
                    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    kmf.init(loadKeyStore(clientStore, pw), pw);
                    keyManagers = kmf.getKeyManagers();
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(trustStore == null ? null : loadKeyStore(trustStore, pw));
                X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(keyManagers, new TrustManager[]{trustManager}, null);
                builder.sslSocketFactory(ssl.getSocketFactory(), trustManager);
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException("HTTPS setup failed", e);
            }
            return this;
        }

        public Builder setReadTimeout(long seconds) {
            builder.readTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder setWriteTimeout(long seconds) {
            builder.writeTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            builder.connectTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpClient build() {
            // With debug on, this stub logs only each request's method, URL and response code
            // through Log.d, while the library's debug mode adds OkHttp's HttpLoggingInterceptor,
            // which logs far more of each exchange.
            if (debug) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        Log.d("RxHttpUtils", request.method() + " " + request.url() + " -> " + response.code());
                        return response;
                    }
                });
            }
            return builder.build();
        }
    }
}

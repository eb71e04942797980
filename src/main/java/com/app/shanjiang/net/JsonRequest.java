package com.app.shanjiang.net;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanjiang.http.HttpHelper;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.pay.Keys;
import com.app.shanjiang.tool.MD5;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.user.common.UserInfoCache;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.orhanobut.logger.Logger;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * loopj client of the shop API. API URLs get the common parameters, the user's token, a
 * timestamp and the sign (same rule as CommonParameternterceptor); https presents the client
 * certificate and trusts only the app's truststore.
 */
public class JsonRequest {
    public static final String HOST = "http://shop.example/api.php?";

    private static AsyncHttpClient client;
    private static Map<String, String> commonParams;

    private static synchronized AsyncHttpClient client() {
        if (client == null) {
            MainApp app = MainApp.getAppInstance();
            client = new AsyncHttpClient() {
                @Override
                protected RequestHandle sendRequest(DefaultHttpClient httpClient, HttpContext httpContext, HttpUriRequest uriRequest,
                                                    String contentType, ResponseHandlerInterface handler, Context context) {
                    // loopj hands every call the one shared context, where httpclient keeps the call's connection: calls
                    // made at once would read each other's (already released) connection. Each gets its own over the shared
                    // one, which still holds the cookies.
                    return super.sendRequest(httpClient, new BasicHttpContext(httpContext), uriRequest, contentType, handler, context);
                }
            };
            client.setTimeout(20 * 1000);
            client.setURLEncodingEnabled(false);
            client.setCookieStore(new PersistentCookieStore(app));
            SSLSocketFactory factory = createSslFactory(app);
            if (factory != null) {
                client.setSSLSocketFactory(factory);
            }
            commonParams = HttpHelper.getCommonParameters(app);
        }
        return client;
    }

    private static SSLSocketFactory createSslFactory(Context context) {
        char[] password = Keys.MKF_CA_CODE.toCharArray();
        try (InputStream p12 = context.getAssets().open("client.p12");
             InputStream trust = context.getAssets().open("client.truststore")) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(p12, password);
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(trust, password);
            return new SSLSocketFactory(keyStore, Keys.MKF_CA_CODE, trustStore);
        } catch (Exception e) {
            Logger.e("JsonRequest ssl: " + e);
            return null;
        }
    }

    public static void get(Context context, String url, ResponseHandlerInterface handler) {
        client().get(context, signUrl(url), handler);
    }

    public static void get(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        client().get(context, signUrl(AsyncHttpClient.getUrlWithQueryString(false, url, params)), handler);
    }

    public static void post(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        client().post(context, signUrl(url), params, handler);
    }

    /** Plain download of a file URL (no API parameters). */
    public static void httpByteRequest(Context context, String url, BinaryHttpResponseHandler handler) {
        client().get(context, toAsciiUrl(url), handler);
    }

    public static void loadImageByte(Context context, String url, final APIManager.OnLoadBytes callback) {
        client().get(context, toAsciiUrl(url), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                callback.onLoadBytesOk(responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Logger.e("loadImageByte failed: " + error);
            }
        });
    }

    /** Cancels the requests started with this context, as a page closes. */
    public static void cancelRequest(Context context) {
        if (client != null) {
            client.cancelRequests(context, true);
        }
    }

    /** The logged-in user's session token, by which the server knows whose cart or order it is. */
    public static String getParamsUserHash() {
        String token = UserInfoCache.getInstance().getToken(MainApp.getAppInstance());
        return token == null ? "" : token;
    }

    /** Adds common params, token and timestamp to an API URL and signs it as the server checks it. */
    static String signUrl(String url) {
        if (url == null || !(url.startsWith(HOST) || url.startsWith(APIManager.HTTPS))) {
            return url == null ? null : toAsciiUrl(url);
        }
        StringBuilder sb = new StringBuilder(url);
        char last = url.charAt(url.length() - 1);
        String sep = last == '?' || last == '&' ? "" : "&";
        for (Map.Entry<String, String> e : commonParams.entrySet()) {
            sb.append(sep).append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
            sep = "&";
        }
        String token = getParamsUserHash();
        if (!TextUtils.isEmpty(token)) {
            sb.append("&token=").append(token);
        }
        sb.append("&timestamp=").append(MainApp.getAppInstance().getSTime());
        String full = toAsciiUrl(sb.toString());
        return full + "&sign=" + MD5.Md5(Keys.MKF_SECRET_CODE + MD5.Md5(Util.getSignData(full)));
    }

    /** The form sent: escapes kept as the caller wrote them, every other illegal character percent-encoded. */
    private static String toAsciiUrl(String url) {
        byte[] bytes = url.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xff;
            boolean escape = b == '%' && i + 2 < bytes.length
                    && Character.digit(bytes[i + 1], 16) >= 0 && Character.digit(bytes[i + 2], 16) >= 0;
            if (b > ' ' && b < 0x7f && "\"#<>\\^`{|}%".indexOf(b) < 0 || escape) {
                sb.append((char) b);
            } else {
                sb.append(String.format("%%%02X", b));
            }
        }
        return sb.toString();
    }
}

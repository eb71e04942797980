// Stand-in for the project's loopj helper tools (not in any loopj release): GET/POST through the app's loopj client, handing back the JSON body.
package com.loopj.android.http.tools;

import android.content.Context;

import com.app.shanjiang.net.JsonRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class RequestManager {
    private final Context context;

    private RequestManager(Context context) {
        this.context = context;
    }

    public static RequestManager getInstance(Context context) {
        return new RequestManager(context);
    }

    public void get(String url, RequestListener listener, int actionId) {
        get(url, null, listener, false, actionId);
    }

    /** useCache is accepted for the callers' sake; responses are always fetched fresh. */
    public void get(String url, RequestParams params, RequestListener listener, boolean useCache, int actionId) {
        listener.onStart();
        ResponseHandlerInterface handler = jsonHandler(listener, actionId);
        if (params == null) {
            JsonRequest.get(context, url, handler);
        } else {
            JsonRequest.get(context, url, params, handler);
        }
    }

    public void post(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        JsonRequest.post(context, url, params, handler);
    }

    private static ResponseHandlerInterface jsonHandler(final RequestListener listener, final int actionId) {
        return new AsyncHttpResponseHandler() {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                listener.onProgress(actionId, (int) bytesWritten, (int) totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                String text = body == null ? "" : new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("\uFEFF")) {
                    text = text.substring(1);
                }
                try {
                    listener.onCompleted(actionId, new JSONObject(text), null, statusCode);
                } catch (JSONException e) {
                    listener.onCompleted(actionId, null, e.getMessage(), statusCode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                listener.onCompleted(actionId, null, String.valueOf(error), statusCode);
            }
        };
    }
}

/*
 * Sends a one-time activation request for this device and stores a boolean in the app's user
 * preferences once the server accepts it; after that, calls return before any network work.
 */
package com.app.shanjiang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;

import org.apache.http.Header;

/** Activates this device's id with the server once. */
public class DANUtils {
    private static final String KEY = "device_activated";

    public static void activatedDeviceId(Context context) {
        final SharedPreferences sp = context.getSharedPreferences("com.app.shanjiang.main.user", Context.MODE_PRIVATE);
        // Once activated, no request is sent. Until a success has been stored, every call sends
        // another request.
        if (sp.getBoolean(KEY, false)) {
            return;
        }
        String url = JsonRequest.HOST + "m=Other&a=activate&device_id=" + Util.getApiMDeviceId(context);
        JsonRequest.get(context, url, new FastJsonHttpResponseHandler<BaseBean>(context, BaseBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseBean response) {
                if (response != null && response.success()) {
                    // commit writes synchronously, and the flag is set only after a successful
                    // response.
                    sp.edit().putBoolean(KEY, true).commit();
                }
            }
        });
    }
}

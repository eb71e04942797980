/*
 * Sends the device id and channel to the server in one GET request and records a successful report
 * in SharedSetting with the value 1.
 */
package com.app.shanjiang.util;

import android.content.Context;

import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;

import org.apache.http.Header;

/** Reports the install to the server once (channel attribution); remembered by SharedSetting.spered. */
public class BannerSpreadUtils {

    public static void spered(final Context context) {
        String url = JsonRequest.HOST + "m=Other&a=spread&imei=" + Util.getDeviceId(context)
                + "&channel=" + Util.getChannel(context);
        JsonRequest.get(context, url, new FastJsonHttpResponseHandler<BaseBean>(context, BaseBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseBean response) {
                if (response != null && response.success()) {
                    // Only a successful response records the flag; errors and failed responses
                    // leave it unset.
                    SharedSetting.setSpered(context, 1);
                }
            }
        });
    }
}

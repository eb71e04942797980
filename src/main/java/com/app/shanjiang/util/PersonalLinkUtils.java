/*
 * Each loadCenterConf call sends one request for the personal-centre configuration. When the
 * result field is "1", it stores the "data" object on MainApp. Any other result or a failed
 * request leaves the stored links as they were.
 */
package com.app.shanjiang.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;

import org.apache.http.Header;

/** Loads the links of the personal centre and keeps them in MainApp (getConfLinks). */
public class PersonalLinkUtils {
    private final Context mContext;

    private PersonalLinkUtils(Context context) {
        mContext = context;
    }

    public static PersonalLinkUtils newInstance(Context context) {
        return new PersonalLinkUtils(context);
    }

    public void loadCenterConf() {
        JsonRequest.get(mContext, JsonRequest.HOST + "m=Users&a=centerConf",
                new FastJsonHttpResponseHandler<JSONObject>(mContext, JSONObject.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        if (response != null && "1".equals(response.getString("result"))) {
                            // fastjson's getJSONObject returns null when "data" is absent, so
                            // setConfLinks can receive null.
                            MainApp.getAppInstance().setConfLinks(response.getJSONObject("data"));
                        }
                    }
                });
    }
}

/*
 * Packs the user's id, name, phone and avatar into a YSFUserInfo and hands it to
 * Unicorn.setUserInfo. The extra fields go as a JSON array string of {key, value} objects. An
 * empty or null name is replaced by the user id: name null with id "1001" gives real_name "1001".
 */
package com.app.shanjiang.user.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

/** Hands the signed-in user to the customer-service chat. */
public class QiyuUserUtils {

    public static void loginQiyuIM(String userId, String name, String phone, String headIcon) {
        YSFUserInfo info = new YSFUserInfo();
        info.userId = userId;
        JSONArray data = new JSONArray();
        data.add(item("real_name", TextUtils.isEmpty(name) ? userId : name));
        data.add(item("mobile_phone", phone));
        data.add(item("avatar", headIcon));
        info.data = data.toJSONString();
        Unicorn.setUserInfo(info);
    }

    private static JSONObject item(String key, String value) {
        JSONObject object = new JSONObject();
        object.put("key", key);
        object.put("value", value);
        return object;
    }
}

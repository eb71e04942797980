/*
 * Each sender packs its arguments into a map and sends one named event through Umeng's
 * MobclickAgent.onEventObject; login and register share the private event helper. isTouTiaoChannel
 * checks the channel name's prefix, ignoring case. None of the senders call it, so callers decide
 * when to report.
 */
package com.app.shanjiang.util;

import android.content.Context;
import android.os.Bundle;

import com.app.shanjiang.tool.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/** Conversion events (login, register, add to cart, purchase) for the Toutiao channel's ad tracking. */
public class TeaAgentUtil {

    public static boolean isTouTiaoChannel(Context context) {
        String channel = Util.getChannel(context);
        // For example, "TouTiao_01" gives true and a null channel gives false.
        return channel != null && channel.toLowerCase().startsWith("toutiao");
    }

    public static void setLogin(Context context, String method, boolean success) {
        event(context, "log_in", "method", method, success);
    }

    public static void setRegister(Context context, String method, boolean success) {
        event(context, "register", "method", method, success);
    }

    public static void setAddCart(Context context, String type, String name, String id, int num, boolean success) {
        Map<String, Object> map = new HashMap<>();
        map.put("content_type", type);
        map.put("content_name", name);
        map.put("content_id", id);
        // num and success go into the map as a boxed Integer and Boolean.
        map.put("content_num", num);
        map.put("is_success", success);
        MobclickAgent.onEventObject(context, "add_to_cart", map);
    }

    public static void setPurchase(Context context, String type, String name, String id, int num, String channel,
                                   String currency, boolean success, int amount) {
        Map<String, Object> map = new HashMap<>();
        map.put("content_type", type);
        map.put("content_name", name);
        map.put("content_id", id);
        map.put("content_num", num);
        map.put("payment_channel", channel);
        map.put("currency", currency);
        map.put("is_success", success);
        // The amount is passed as an int in whatever unit the caller uses.
        map.put("currency_amount", amount);
        MobclickAgent.onEventObject(context, "purchase", map);
    }

    public static void onEventUpLoad(Context context, String event, Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Copies every key and value as they are; a null bundle sends the event with an
                // empty map.
                map.put(key, bundle.get(key));
            }
        }
        MobclickAgent.onEventObject(context, event, map);
    }

    private static void event(Context context, String event, String key, String value, boolean success) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        map.put("is_success", success);
        MobclickAgent.onEventObject(context, event, map);
    }
}

/*
 * Sends one Umeng custom event per funnel page through MobclickAgent.onEvent. The special and
 * goods page events also carry where the user came from as the event label.
 */
package com.app.shanjiang.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Umeng custom events for the pages of the buying funnel. */
public class UMLouDou {

    public static void specialPageShow(Context context, String from) {
        // A null source is sent as an empty label, so the event still carries a value.
        // goodsPageShow does the same.
        MobclickAgent.onEvent(context, "special_page_show", from == null ? "" : from);
    }

    public static void goodsPageShow(Context context, String from) {
        MobclickAgent.onEvent(context, "goods_page_show", from == null ? "" : from);
    }

    public static void cartPageShow(Context context) {
        MobclickAgent.onEvent(context, "cart_page_show");
    }

    public static void orderPageShow(Context context) {
        MobclickAgent.onEvent(context, "order_page_show");
    }

    public static void paySuccessShow(Context context, String paySource) {
        MobclickAgent.onEvent(context, "pay_success_show", paySource);
    }
}

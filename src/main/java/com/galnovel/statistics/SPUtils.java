package com.galnovel.statistics;

import android.content.Context;

/** User facts for the event uploads, in the "share_data" preferences that the uploader reads. */
public class SPUtils {
    public static void put(String key, String value, Context context) {
        context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}

// Stand-in for the RxHttpUtils library (com.allen.library, not served): reads the shared "share_data" preferences.
package com.allen.library.utils;

import android.content.Context;

import com.allen.library.RxHttpUtils;

public class SPUtils {
    public static final String FILE_NAME = "share_data";

    public static String get(String key, String defaultValue) {
        Context context = RxHttpUtils.getContext();
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}

package com.app.shanjiang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.shanjiang.main.MainApp;

/**
 * Usage time: each page resume extends the current use period; a resume after more than 30
 * minutes without one closes the period and submits it (MainApp.submitUseTime).
 */
public class UseTimeUtils {
    public static final String PREFS = "com.app.shanjiang.usetime";
    public static final String KEY_START = "start", KEY_LAST = "last";
    private static final long IDLE = 30 * 60 * 1000;
    private final SharedPreferences sp;

    private UseTimeUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static UseTimeUtils newInstance(Context context) {
        return new UseTimeUtils(context);
    }

    public void submitUserTime() {
        long now = System.currentTimeMillis();
        long last = sp.getLong(KEY_LAST, 0);
        if (last > 0 && now - last > IDLE) {
            MainApp.getAppInstance().submitUseTime();
        }
        if (sp.getLong(KEY_START, 0) == 0) {
            sp.edit().putLong(KEY_START, now).commit();
        }
        sp.edit().putLong(KEY_LAST, now).commit();
    }
}

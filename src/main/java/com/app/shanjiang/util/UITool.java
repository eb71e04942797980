/*
 * Converts dp to pixels using the display density, rounded to the nearest pixel.
 */
package com.app.shanjiang.util;

import android.content.Context;

import com.app.shanjiang.main.MainApp;

public class UITool {
    public static int dip2px(float dp) {
        return dip2px(MainApp.getAppInstance(), dp);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values, e.g. 15dp at density 1.5 gives 22.5 +
        // 0.5 = 23px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

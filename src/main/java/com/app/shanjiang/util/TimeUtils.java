/*
 * Turns milliseconds into text: a full timestamp, or a count-down clock.
 */
package com.app.shanjiang.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String millis2String(long millis) {
        // Uses the device's default time zone; Locale.CHINA only fixes the formatting conventions.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** A count-down as HH:mm:ss, or mm:ss when showHour is false. */
    public static String formatTime(long millis, boolean showHour) {
        // Negative input is clamped to 0, and integer division drops the leftover milliseconds.
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        // For example, 3,725,000 ms is 3725 s, giving "01:02:05" with hours, or "62:05" without
        // them, since the hours fold into minutes.
        return showHour ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", h * 60 + m, s);
    }
}

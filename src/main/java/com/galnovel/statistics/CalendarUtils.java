/*
 * Formats epoch milliseconds as local "yyyy-MM-dd HH:mm:ss" text, and tells whether text in that
 * form falls on the current local date.
 */
package com.galnovel.statistics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getTime(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /** Whether a time written by getTime falls on today's date. */
    public static boolean isToday(String time) throws ParseException {
        Calendar then = Calendar.getInstance();
        // A new formatter is made on each call, since SimpleDateFormat keeps internal state. Text
        // that cannot be parsed throws ParseException to the caller.
        then.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time));
        Calendar now = Calendar.getInstance();
        // Compares year and day of year, so 23:59 yesterday and 00:01 today count as different
        // days.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}

/*
 * Reports whether the user allows this app to post notifications, using the support library's
 * NotificationManagerCompat.
 */
package com.app.shanjiang.util;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationUtils {
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}

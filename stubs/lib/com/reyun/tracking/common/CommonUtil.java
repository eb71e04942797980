// Stand-in for the Reyun Tracking SDK (not served): its device-id helpers.
package com.reyun.tracking.common;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class CommonUtil {
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "unknown" : id;
    }

    /** The IMEI where the phone-state permission allows it, else the Android id. */
    public static String getDeviceID(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (imei != null && imei.length() > 0) {
                return imei;
            }
        } catch (SecurityException | UnsupportedOperationException e) {
            // no permission or no telephony
        }
        return getAndroidId(context);
    }
}

/*
 * Returns Build.VERSION.RELEASE and Build.MODEL as they are, without mapping null to "".
 */
package com.app.shanjiang.util;

import android.os.Build;

public class SystemUtils {
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}

package com.app.shanjiang.util;

import com.app.shanjiang.main.MainApp;

public class AppUtils {
    /** The installed version name, e.g. "3.0.1". */
    public static String getVersion() {
        return MainApp.getVersion();
    }
}

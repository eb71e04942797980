// Stand-in for ByteDance's TeaAgent app-log SDK (not served): the page and user events go nowhere.
package com.ss.android.common.applog;

import android.content.Context;

public class TeaAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setUserUniqueID(String id) {
    }
}

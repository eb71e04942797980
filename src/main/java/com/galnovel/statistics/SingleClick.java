package com.galnovel.statistics;

import android.view.View;

/** Drops a click on the same view within 500 ms of the last one it let through. */
public class SingleClick {
    private static final long INTERVAL = 500;
    private static long lastClickTime;
    private static int lastViewId;

    public static boolean isFastDoubleClick(View view) {
        long now = System.currentTimeMillis();
        if (view.getId() == lastViewId && now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        lastViewId = view.getId();
        return false;
    }
}

package com.galnovel.statistics;

import android.view.View;

/** Drops a second click on the same view within 500 ms. */
public class SingleClick {
    private static final long INTERVAL = 500;
    private static long lastClickTime;
    private static int lastViewId;

    public static boolean isFastDoubleClick(View view) {
        long now = System.currentTimeMillis();
        boolean fast = view.getId() == lastViewId && now - lastClickTime < INTERVAL;
        lastClickTime = now;
        lastViewId = view.getId();
        return fast;
    }
}

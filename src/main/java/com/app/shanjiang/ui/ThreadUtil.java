/*
 * Runs a task on the main thread: right away and synchronously when the caller is already there,
 * otherwise queued on a shared main-looper Handler to run later.
 */
package com.app.shanjiang.ui;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runInUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}

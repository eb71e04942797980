/*
 * A lazily created singleton that tags an analytics record with a fixed function type and passes
 * it to AnalysisManager to be saved; a null record is ignored.
 */
package com.galnovel.statistics;

import android.content.Context;

import com.galnovel.statistics.dao.CbdAnalysis;

/** Logs the opening of a push notification (function type SYS0). */
public class PushNotificationRecord {
    private static PushNotificationRecord sInstance;

    /**
     * synchronized so that two threads calling it first cannot create two instances.
     */
    public static synchronized PushNotificationRecord getInstance() {
        if (sInstance == null) {
            sInstance = new PushNotificationRecord();
        }
        return sInstance;
    }

    public void onNotificationsClicked(Context context, CbdAnalysis analysis) {
        if (analysis == null) {
            return;
        }
        analysis.setFunType("SYS0");
        AnalysisManager.saveEventActionLog(analysis, context);
    }
}

/*
 * Tags an analytics record as an app start ("SYS1") or app stop ("SYS2") and hands it to
 * AnalysisManager.saveEventActionLog for storage. Null records are ignored. The single instance is
 * created lazily on first getInstance, without locking.
 */
package com.galnovel.statistics;

import android.content.Context;

import com.galnovel.statistics.dao.CbdAnalysis;

public class AppLifecycleRecord {

    private static AppLifecycleRecord sInstance;

    public static AppLifecycleRecord getInstance() {
        if (sInstance == null) {
            sInstance = new AppLifecycleRecord();
        }
        return sInstance;
    }

    public void appStart(CbdAnalysis analysis, Context context) {
        if (analysis == null)
            return;
        // A non-empty function type keeps saveEventActionLog from discarding the record.
        analysis.setFunType("SYS1");
        analysis.setFunName("启动APP");
        AnalysisManager.saveEventActionLog(analysis, context);
    }

    public void appStop(CbdAnalysis analysis, Context context) {
        if (analysis == null)
            return;
        analysis.setFunType("SYS2");
        analysis.setFunName("关闭APP");
        AnalysisManager.saveEventActionLog(analysis, context);
    }

}

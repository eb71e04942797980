/*
 * On each timer run, reads at most AnalysisManager.UPLOAD_EVENT_SIZE stored analytics rows and
 * wraps each row in a ConvertAnaysls. It then sends them together as one EventUploadBean through
 * AnalysisManager.batchRequestEventActionHttp.
 */
package com.galnovel.statistics.upload.task;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.bean.ConvertAnaysls;
import com.galnovel.statistics.bean.EventUploadBean;
import com.galnovel.statistics.dao.CbdAnalysis;

import java.util.ArrayList;
import java.util.List;

/** Timer run of the upload service: sends up to UPLOAD_EVENT_SIZE stored events in one batch. */
public class EventPushMessageTimerTask extends java.util.TimerTask {

    @Override
    public void run() {
        // The run is skipped until the manager holds a context, because the DAO session is opened
        // with it.
        if (AnalysisManager.sContext == null) {
            return;
        }
        List<CbdAnalysis> rows = AnalysisManager.getDaoSession(AnalysisManager.sContext).getCbdAnayslsDao()
                .queryBuilder().limit(AnalysisManager.UPLOAD_EVENT_SIZE).list();
        // When no rows are stored, no request is made, so an empty batch is never sent.
        if (rows.isEmpty()) {
            return;
        }
        List<ConvertAnaysls> records = new ArrayList<>();
        for (CbdAnalysis row : rows) {
            records.add(new ConvertAnaysls(row));
        }
        EventUploadBean bean = new EventUploadBean();
        bean.setEvent_record(records);
        AnalysisManager.batchRequestEventActionHttp(bean);
    }
}

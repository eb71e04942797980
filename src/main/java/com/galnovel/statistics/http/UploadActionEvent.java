package com.galnovel.statistics.http;

import com.galnovel.statistics.bean.EventUploadBean;

/** Uploads a batch of stored events. */
public interface UploadActionEvent {
    void actionUpload(EventUploadBean bean);
}

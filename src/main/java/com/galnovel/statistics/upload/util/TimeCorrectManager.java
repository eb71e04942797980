package com.galnovel.statistics.upload.util;

import java.util.Date;

/** The server's clock: device time plus the offset learnt from a server time. */
public class TimeCorrectManager {
    private static final TimeCorrectManager INSTANCE = new TimeCorrectManager();
    private volatile long offset;

    public static TimeCorrectManager getInstance() {
        return INSTANCE;
    }

    public void setServiceTime(long serverMillis) {
        offset = serverMillis - System.currentTimeMillis();
    }

    public Date getServiceDate() {
        return new Date(System.currentTimeMillis() + offset);
    }
}

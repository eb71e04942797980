package com.galnovel.statistics.http;

/** Sends how long (ms) the page in params (c_page_code, last_page_code) was shown. */
public interface RequestActionPage {
    void action(long time, RequestParams params);
}

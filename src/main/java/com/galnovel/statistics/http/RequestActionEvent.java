package com.galnovel.statistics.http;

/** Sends one click event (event_code, last_page_code). */
public interface RequestActionEvent {
    void actionEvent(RequestParams params);
}

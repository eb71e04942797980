package com.galnovel.statistics.http;

/** Sends the device and user facts of a new session. */
public interface RequestActionPublic {
    void actionPublic();
}

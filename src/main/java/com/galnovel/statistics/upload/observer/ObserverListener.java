package com.galnovel.statistics.upload.observer;

/** Told whether the last heartbeat reached the server. */
public interface ObserverListener {
    void observerNotify(boolean isRead);
}

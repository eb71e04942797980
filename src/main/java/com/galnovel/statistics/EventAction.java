package com.galnovel.statistics;

/** A page that maps its clickable views to analytics event codes. */
public interface EventAction {
    String getEventCode(int viewId);
}

package com.galnovel.statistics;

/** A page that has an analytics page code. */
public interface PageAction {
    String getCurrentPageCode();
}

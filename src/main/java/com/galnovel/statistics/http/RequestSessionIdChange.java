package com.galnovel.statistics.http;

/** Listener slot for the start of a new analytics session. */
public interface RequestSessionIdChange {
}

package com.galnovel.statistics.http;

/** Sends the upload service's heartbeat. */
public interface HealthBeatAction {
    void healthHeatAction();
}

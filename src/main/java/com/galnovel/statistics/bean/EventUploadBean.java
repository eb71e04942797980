/*
 * An event upload: the common upload fields plus a list of converted records, which stays null
 * until set.
 */
package com.galnovel.statistics.bean;

import java.util.List;

public class EventUploadBean extends BaseUploadEvent {
    public List<ConvertAnaysls> event_record;
    public List<ConvertAnaysls> getEvent_record() { return event_record; }
    public void setEvent_record(List<ConvertAnaysls> event_record) { this.event_record = event_record; }
}

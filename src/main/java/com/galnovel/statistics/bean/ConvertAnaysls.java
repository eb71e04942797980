/*
 * A flat copy of a stored analytics record, with snake_case public fields, built for upload. The
 * copying constructor takes every field of CbdAnalysis except the row id and the create date.
 */
package com.galnovel.statistics.bean;

import com.galnovel.statistics.dao.CbdAnalysis;

public class ConvertAnaysls {
    public String event_id;
    public String user_id;
    public String log_time;
    public String fun_type;
    public String fun_name;
    public String param1;
    public String param2;
    public String request_id;
    public String action;
    public String name;
    public String event_code;
    public String object;
    public String result;

    /**
     * Leaves every field null.
     */
    public ConvertAnaysls() {
    }

    /**
     * Copies the record's values once, so later changes to the record are not reflected here; a
     * null record throws NullPointerException.
     */
    public ConvertAnaysls(CbdAnalysis a) {
        event_id = a.getEventId();
        user_id = a.getUserId();
        log_time = a.getLogTime();
        fun_type = a.getFunType();
        fun_name = a.getFunName();
        param1 = a.getParam1();
        param2 = a.getParam2();
        request_id = a.getRequestId();
        action = a.getAction();
        name = a.getName();
        event_code = a.getEventCode();
        object = a.getObject();
        result = a.getResult();
    }

    public String getEvent_id() {
        return event_id;
    }
}

/*
 * One stored analytics record: a database row id, the user and event ids, a creation date, log
 * time text and the descriptive fields of the event. Each field has a getter and setter that only
 * read or write it.
 */
package com.galnovel.statistics.dao;

import java.util.Date;

public class CbdAnalysis {
    /**
     * Long rather than long, so a new record can have no id. CbdAnalysisDao treats a null id as
     * not yet stored and sets the row id after insert.
     */
    private Long id;
    private String userId;
    /**
     * deleteAnaysls deletes by this value, so a record stored with a null eventId cannot be
     * removed that way.
     */
    private String eventId;
    /**
     * Stored as epoch milliseconds in an INTEGER column and read back as a new Date; null stays
     * null.
     */
    private Date createDate;
    /**
     * Plain text kept apart from createDate; nothing here keeps the two consistent.
     */
    private String logTime;
    private String funType;
    private String funName;
    private String param1;
    private String param2;
    private String requestId;
    private String action;
    private String name;
    private String eventCode;
    private String object;
    private String result;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }
    /**
     * Returns the stored Date instance itself, so changing it changes the record.
     */
    public Date getCreateDate() { return createDate; }
    public void setCreateDate(Date createDate) { this.createDate = createDate; }
    public String getLogTime() { return logTime; }
    public void setLogTime(String logTime) { this.logTime = logTime; }
    public String getFunType() { return funType; }
    /**
     * Callers such as PushNotificationRecord set a fixed type here before saving.
     */
    public void setFunType(String funType) { this.funType = funType; }
    public String getFunName() { return funName; }
    public void setFunName(String funName) { this.funName = funName; }
    public String getParam1() { return param1; }
    public void setParam1(String param1) { this.param1 = param1; }
    public String getParam2() { return param2; }
    public void setParam2(String param2) { this.param2 = param2; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEventCode() { return eventCode; }
    public void setEventCode(String eventCode) { this.eventCode = eventCode; }
    public String getObject() { return object; }
    public void setObject(String object) { this.object = object; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
}

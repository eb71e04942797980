/*
 * A bus message made of an int code saying what happened and an optional payload. The one-argument
 * constructor leaves data null, so receivers must check it.
 */
package com.app.shanjiang.event;

public class Event<T> {
    private int eventCode;
    private T data;

    public Event(int eventCode) {
        this.eventCode = eventCode;
    }

    public Event(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}

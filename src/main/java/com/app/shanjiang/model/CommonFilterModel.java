/*
 * Wraps any value of type T with a choose flag, false by default, so each value carries its own
 * selection state; this type is not Serializable.
 */
package com.app.shanjiang.model;

public class CommonFilterModel<T> {
    private T data;
    private boolean choose;

    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
}

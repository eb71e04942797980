/*
 * One message type row for data binding. Type, icon and name are plain fields that are read once,
 * while number is a private bindable property.
 */
package com.app.shanjiang.user.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.app.shanjiang.BR;

public class MessageTypeResponce extends BaseObservable {
    public int type;
    public String icon;
    public String name;
    private int number;

    public int getType() { return type; }
    public String getIcon() { return icon; }
    public String getName() { return name; }

    @Bindable
    public int getNumber() { return number; }

    public void setNumber(int number) {
        this.number = number;
        // Raising the change on BR.number is what makes views bound to the count redraw; setting
        // the field alone would not.
        notifyPropertyChanged(BR.number);
    }
}

/*
 * Holds one dropdown entry: a numeric id, a name, a value and a short name, plus a choose flag
 * that callers set to mark it as picked.
 */
package com.app.shanjiang.mall.model;

import java.io.Serializable;

public class DropdownItemBean implements Serializable {
    public int id;
    public int getId() { return id; }
    public String name;
    public String value;
    public String shortName;
    public String getName() { return name; }
    public String getValue() { return value; }
    public String getShortName() { return shortName; }
    public void setShortName(String shortName) { this.shortName = shortName; }
    public boolean choose;
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
    /**
     * Only id, name and value are set here; shortName stays null and choose stays false until
     * their setters run.
     */
    public DropdownItemBean(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
}

/*
 * A selectable option: id and label are set once in the constructor, while choose starts false and
 * is changed through setChoose.
 */
package com.app.shanjiang.user.model;

public class FeedBackTypeModel {
    public String id;
    public String type;
    public String getId() { return id; }
    public String getType() { return type; }
    public boolean choose;
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
    public FeedBackTypeModel(String id, String type) {
        this.id = id;
        this.type = type;
    }
}

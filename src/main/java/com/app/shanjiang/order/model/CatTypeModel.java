/*
 * Serializable tag that describes a category or an impression by id and name, plus two boolean
 * marks. choose is the only field with a setter, which flips a tag's selected state.
 */
package com.app.shanjiang.order.model;

import java.io.Serializable;

public class CatTypeModel implements Serializable {
    public String catId;
    public String catName;
    public String impressId;
    public String impressName;
    public boolean flag;
    public boolean choose;

    public String getCatId() { return catId; }
    public String getCatName() { return catName; }
    public String getImpressId() { return impressId; }
    public String getImpressName() { return impressName; }
    public boolean getFlag() { return flag; }
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
}

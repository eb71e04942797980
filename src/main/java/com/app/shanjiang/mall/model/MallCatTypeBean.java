/*
 * Describes one mall category by id, name and icon; the search screen shows the names as hot
 * words, and the sale-top screen makes a tab from each one in a hot group.
 */
package com.app.shanjiang.mall.model;

import java.io.Serializable;

public class MallCatTypeBean implements Serializable {
    public String catId;
    public String catName;
    public String icon;
    public String getCatId() { return catId; }
    public String getCatName() { return catName; }
    public String getIcon() { return icon; }
}

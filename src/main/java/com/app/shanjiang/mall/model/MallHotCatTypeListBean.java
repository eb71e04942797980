/*
 * A titled group of categories with an icon and a top flag; the sale-top screen makes one tab for
 * each category in each group.
 */
package com.app.shanjiang.mall.model;

import java.io.Serializable;
import java.util.List;

public class MallHotCatTypeListBean implements Serializable {
    public String title;
    public String icon;
    public String getTitle() { return title; }
    public String getIcon() { return icon; }
    public boolean top;
    public boolean isTop() { return top; }
    public List<MallCatTypeBean> items;
    public List<MallCatTypeBean> getItems() { return items; }
}

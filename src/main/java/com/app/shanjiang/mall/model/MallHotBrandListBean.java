/*
 * A titled hot-brand section with an icon and its brand entries; it has the same shape as
 * MallBrandBean and is reached through MallClassifyBean.
 */
package com.app.shanjiang.mall.model;

import java.io.Serializable;
import java.util.List;

public class MallHotBrandListBean implements Serializable {
    public String title;
    public String icon;
    public String getTitle() { return title; }
    public String getIcon() { return icon; }
    public List<MallBrandItemBean> items;
    public List<MallBrandItemBean> getItems() { return items; }
}

/*
 * Groups brand entries under a section with an icon and a title; MallTemplateBean keeps two of
 * these, one for brands and one for downBrands.
 */
package com.app.shanjiang.mall.model;

import java.io.Serializable;
import java.util.List;

public class MallBrandBean implements Serializable {
    public String icon;
    public String title;
    public String getIcon() { return icon; }
    public String getTitle() { return title; }
    public List<MallBrandItemBean> items;
    public List<MallBrandItemBean> getItems() { return items; }
}

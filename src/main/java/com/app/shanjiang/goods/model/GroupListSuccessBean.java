/*
 * Response bean carrying marquee rows in two lists, items and data; neither is initialized, so
 * each stays null unless filled.
 */
package com.app.shanjiang.goods.model;

import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class GroupListSuccessBean extends BaseBean {
    public List<MarqueeGroupModel> items;
    public List<MarqueeGroupModel> data;
    public List<MarqueeGroupModel> getItems() { return items; }
    public List<MarqueeGroupModel> getData() { return data; }
}

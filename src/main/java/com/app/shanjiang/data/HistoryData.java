/*
 * A BaseBean response that adds a goods list of HistoryInfo entries.
 */
package com.app.shanjiang.data;

import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class HistoryData extends BaseBean {
    public List<HistoryInfo> goods;
    public List<HistoryInfo> getGoods() { return goods; }
}

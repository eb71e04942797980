/*
 * Adds a goods list of BargainBean entries to BaseBean's status fields.
 */
package com.app.shanjiang.model;

import java.util.List;

public class BargainListBean extends BaseBean {
    public List<BargainBean> goods;
    public List<BargainBean> getGoods() { return goods; }
}

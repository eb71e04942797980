/*
 * Response carrying a list of GoodsModel under pickGoodsList, read through its getter, on top of
 * BaseBean.
 */
package com.app.shanjiang.order.model;

import com.app.shanjiang.goods.model.GoodsModel;
import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class PickGoodsListModel extends BaseBean {
    public List<GoodsModel> pickGoodsList;
    public List<GoodsModel> getPickGoodsList() { return pickGoodsList; }
}

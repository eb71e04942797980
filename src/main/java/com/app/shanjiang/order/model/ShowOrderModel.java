/*
 * Page of show-order posts with a total count, impression tags and category tags; nextPage is a
 * string here, unlike the int in OrderListModel.
 */
package com.app.shanjiang.order.model;

import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class ShowOrderModel extends BaseBean {
    public int totals;
    public int getTotals() { return totals; }
    public String nextPage;
    public String getNextPage() { return nextPage; }
    public List<BaskModel> baskList;
    public List<BaskModel> getBaskList() { return baskList; }
    public List<CatTypeModel> impressList;
    public List<CatTypeModel> catTypeList;
    public List<CatTypeModel> getImpressList() { return impressList; }
    public List<CatTypeModel> getCatTypeList() { return catTypeList; }
}

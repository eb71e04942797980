/*
 * One page of a goods-list response: the goods, the next page number, a total count, a title, a
 * header image URL and a follow flag. The search screen appends goodsList to its grid and reads no
 * other field.
 */
package com.app.shanjiang.mall.model;

import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class MallGoodsListBean extends BaseBean {
    public int nextPage;
    public int totals;
    public int getNextPage() { return nextPage; }
    public int getTotals() { return totals; }
    public String title;
    public String heardImageUrl;
    public String getTitle() { return title; }
    public String getHeardImageUrl() { return heardImageUrl; }
    public boolean follow;
    public boolean isFollow() { return follow; }
    public List<MallGoodsInfoBean> goodsList;
    public List<MallGoodsInfoBean> getGoodsList() { return goodsList; }
}

/*
 * Holds one page of favorite goods plus the next page number, which arrives as a string.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;

import java.util.List;

public class FavoriteGoodsListBean extends BaseBean {
    private String nextPage;

    private List<FavoriteGoodsBean> data;

    public int getNextPage() {
        // Null or empty gives 0; a non-numeric string throws NumberFormatException.
        if(nextPage!=null&&!"".equals(nextPage)){
            return Integer.parseInt(nextPage);
        }
        return 0;
    }

    public List<FavoriteGoodsBean> getData() {
        return data;
    }

    public void setData(List<FavoriteGoodsBean> data) {
        this.data = data;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }
}

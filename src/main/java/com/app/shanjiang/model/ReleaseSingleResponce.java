/*
 * Wraps status with ReleaseSingleData, which holds an int totals and a baskList of goods entries.
 */
package com.app.shanjiang.model;

import java.io.Serializable;
import java.util.List;

public class ReleaseSingleResponce extends BaseBean {
    public ReleaseSingleData data;
    public ReleaseSingleData getData() { return data; }

    public static class ReleaseSingleData implements Serializable {
        public int totals;
        public int getTotals() { return totals; }
        public List<GoodsData> baskList;
        public List<GoodsData> getBaskList() { return baskList; }

        /**
         * This nested GoodsData shadows com.app.shanjiang.model.GoodsData inside this class, so
         * baskList holds these entries, not the top-level type. Here goodsId is an int and specId
         * a string, the reverse of the top-level class.
         */
        public static class GoodsData implements Serializable {
            public int goodsId;
            public int getGoodsId() { return goodsId; }
            public String specId;
            public String pic;
            public String goodsName;
            public String price;
            public String color;
            public String skusize;
            public String orderTime;
            public String getSpecId() { return specId; }
            public String getPic() { return pic; }
            public String getGoodsName() { return goodsName; }
            public String getPrice() { return price; }
            public String getColor() { return color; }
            public String getSkusize() { return skusize; }
            public String getOrderTime() { return orderTime; }
        }
    }
}

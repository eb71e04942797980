/*
 * Wraps BaseBean's status with a list of GoodData entries.
 */
package com.app.shanjiang.model;

import java.io.Serializable;
import java.util.List;

public class SpecialGoodsResponce extends BaseBean {
    public List<GoodData> data;
    public List<GoodData> getData() { return data; }

    /**
     * A slimmer goods entry than GoodsData: only id, name, image and the shop and flash prices,
     * all strings with getters and no setters.
     */
    public static class GoodData implements Serializable {
        public String goodsId;
        public String goodsName;
        public String imgUrl;
        public String shopPrice;
        public String flashPrice;
        public String getGoodsId() { return goodsId; }
        public String getGoodsName() { return goodsName; }
        public String getImgUrl() { return imgUrl; }
        public String getShopPrice() { return shopPrice; }
        public String getFlashPrice() { return flashPrice; }
    }
}

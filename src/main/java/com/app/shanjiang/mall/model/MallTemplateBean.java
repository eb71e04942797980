/*
 * Mall home-page response: a banner ratio and banners, two brand sections (brands and downBrands),
 * a goods section and a list of templates. Goods and templates use nested types. A goods section
 * holds titled goods entries, and each template holds a type string, an event code and its
 * MallTemplateItemBean entries.
 */
package com.app.shanjiang.mall.model;

import com.app.shanjiang.model.BaseBean;
import java.io.Serializable;
import java.util.List;

public class MallTemplateBean extends BaseBean {
    /**
     * Kept as a string, so a caller that needs it as a number must parse it.
     */
    public String bannerRatio;
    public String getBannerRatio() { return bannerRatio; }
    public List<MallBannerBean> banners;
    public List<MallBannerBean> getBanners() { return banners; }
    public MallBrandBean brands;
    public MallBrandBean downBrands;
    public MallBrandBean getBrands() { return brands; }
    public MallBrandBean getDownBrands() { return downBrands; }
    public MallGoodsItemBean goods;
    public MallGoodsItemBean getGoods() { return goods; }
    public List<MallTemplates> templates;
    public List<MallTemplates> getTemplates() { return templates; }

    public static class MallGoodsItemBean implements Serializable {
        public String icon;
        public String title;
        public String getIcon() { return icon; }
        public String getTitle() { return title; }
        public List<MallGoodsBean> items;
        public List<MallGoodsBean> getItems() { return items; }

        /**
         * Unlike MallGoodsInfoBean, saleType and stocknum are strings here, and there is no plain
         * price field.
         */
        public static class MallGoodsBean implements Serializable {
            public String goodsId;
            public String goodsName;
            public String imgUrl;
            public String label;
            public String discount;
            public String saleType;
            public String crazyPrice;
            public String flashPrice;
            public String shopPrice;
            public String saleNum;
            public String stocknum;
            public String getGoodsId() { return goodsId; }
            public String getGoodsName() { return goodsName; }
            public String getImgUrl() { return imgUrl; }
            public String getLabel() { return label; }
            public String getDiscount() { return discount; }
            public String getSaleType() { return saleType; }
            public String getCrazyPrice() { return crazyPrice; }
            public String getFlashPrice() { return flashPrice; }
            public String getShopPrice() { return shopPrice; }
            public String getSaleNum() { return saleNum; }
            public String getStocknum() { return stocknum; }
        }
    }

    /**
     * tType, eventCode and the item list match fields of MallTemplateDataBean, which has its own
     * setters for them (settType, setEventCode, setTemplateItem).
     */
    public static class MallTemplates implements Serializable {
        public String tType;
        public String eventCode;
        public String getTType() { return tType; }
        public String getEventCode() { return eventCode; }
        public List<MallTemplateItemBean> item;
        public List<MallTemplateItemBean> getItem() { return item; }
    }
}

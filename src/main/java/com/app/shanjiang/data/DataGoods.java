/*
 * Goods summary record filled by fastjson, carrying names, prices, sale times, images, label texts
 * and colours, share fields, and an optional BaskInfo with one review's author, text and images.
 * Most prices are kept as the strings the server sends, while gsLowPrice and gsHighPrice are
 * floats.
 */
package com.app.shanjiang.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DataGoods implements Serializable {
    /**
     * alternateNames lets fastjson also fill gsId from a goodsId or goods_id key, so differently
     * shaped responses can share this class.
     */
    @JSONField(alternateNames = {"goodsId", "goods_id"})
    public String gsId;
    /**
     * Also filled from goodsName. This is how a bask item's goods name reaches gs.gsName when
     * ParseJsonData parses the same item into this class.
     */
    @JSONField(alternateNames = {"goodsName", "name"})
    public String gsName;
    public String gsDesc;
    public float gsLowPrice;
    public float gsHighPrice;
    public String gsDiscount;
    public int gsSaleType;
    public int gsStockNum;
    public long gsOpenTime;
    public long gsCloseTime;
    public String gsImgUrl2;
    /**
     * img120url is also accepted as the key for the small image.
     */
    @JSONField(alternateNames = {"img120url"})
    public String gsImgSmallUrl;
    public String[] topImgUrl;
    public String coverurl;
    public String gifurl;
    public String cutPrice;
    public String flashPrice;
    public String buyPrice;
    public String subtractPrice;
    public String discountInfo;
    public String salePoints;
    public String priceLabel;
    public String priceColor;
    public String pointColor;
    public String bottomIcon;
    public String iconLabel;
    public String entryLabel;
    public String gsBreakText;
    public String gsBreakImg;
    public String gsBreakTit;
    public String specialNote;
    public String kfShow;
    public String shopId;
    public long groupId;
    public long staffId;
    public String shareUrl;
    public String share_title;
    public String share_content;
    public String proxyPayUrl;
    public String specId;
    public String key;
    public boolean agreement;
    public int baseMarketNum;
    public int cBargainGoodsNum;
    public int cBargainSpecId;
    public BaskInfo baskInfo;

    public static class BaskInfo implements Serializable {
        public String total;
        public String avatar;
        public String nickName;
        public String date;
        public String content;
        public List<String> images;

        public String getTotal() { return total; }
        public String getAvatar() { return avatar; }
        public String getNickName() { return nickName; }
        public String getDate() { return date; }
        public String getContent() { return content; }
        public List<String> getImages() { return images; }
    }
}

/*
 * Goods detail payload that ParseJsonData.parseDataGoodsDetail reads from a response's data
 * object. It holds stock, sale times with the server's current time, favourite state, images and
 * texts, attributes, recommendations, promotions, coupons, service phones, member pricing,
 * impressions, picked goods and spec norms. The nested classes hold labelled phone numbers,
 * promotion entries, member price info and coupons.
 */
package com.app.shanjiang.data;

import com.app.shanjiang.model.GoodsData;
import com.app.shanjiang.order.model.CatTypeModel;

import java.io.Serializable;
import java.util.List;

public class DataGoodsDetail implements Serializable {
    public String gsId;
    public int state;
    public long gsOpenTime;
    public long gsCloseTime;
    public long currentTime;
    public int gsStockNum;
    public int baseMarketNum;
    public int favCount;
    public int isfav;
    public int fav_id;
    public String cwap;
    public String html;
    public String introduceDec;
    public String[] imgUrl;
    public String[] gsTit;
    public String sizeTableUrl;
    public DataGoodsDetailAttr[] dgdAtt;
    public DataGoodsDetailRec[] dgdRec;
    public PromotionDetail[] promotions;
    public List<CouponData> coupons;
    public PhoneDetail phones;
    public MemberInfo memberInfo;
    public String salePoint;
    public String buyPrice;
    public String priceLabel;
    public String priceColor;
    public String pointColor;
    public String bottomIcon;
    public String makeAmount;
    public String proposal;
    public int isWap;
    public int btnShow;
    public String btnIcon;
    public String activityUrl;
    public int isSelectSpec;
    public boolean isShare;
    public List<CatTypeModel> impressList;
    public List<GoodsData> pickGoodsList;
    public DataGoodsNorms[] normses;
    public DataGoodsNorms[] mainNormses;
    public String goodsPrice;
    public String cutPirce;

    /**
     * This class is not static, so each PhoneDetail holds a hidden reference to its enclosing
     * DataGoodsDetail. Java serialization writes that outer object along with it.
     */
    public class PhoneDetail implements Serializable {
        public String preSalePhone;
        public String preLabel;
        public String afterSalePhone;
        public String afterLabel;
    }

    public static class PromotionDetail implements Serializable {
        public String promotionLabel;
        public String promotionInfo;
        public String promotionLink;
        public int type;
    }

    public static class MemberInfo implements Serializable {
        public int memberType;
        public String memberPrice;
        public String memberExplain;

        public int getMemberType() { return memberType; }
        public String getMemberPrice() { return memberPrice; }
        public String getMemberExplain() { return memberExplain; }
    }

    /**
     * BottomDialog lists these and sets receive to true once a claim succeeds, so the row for a
     * received coupon ignores further taps.
     */
    public static class CouponData implements Serializable {
        public String couponId;
        public String title;
        public String price;
        public String condition;
        public String time;
        public boolean receive;
    }
}

package com.app.shanjiang.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Settable flat row that can hold the parts of MallTemplateBean in one shape: a template's title,
 * icon, event code, tType and items; the fields of a brand entry; the fields of a goods entry; and
 * display flags, all tagged with an int type and a position. Every field has a setter. Only type,
 * position, goodsTotal, goodsId, brandId, brandName and the down, more and likeBrand flags also
 * have getters, so the rest is reachable only through the public fields.
 */
public class MallTemplateDataBean implements Serializable {
    public int type;
    public int position;
    public int goodsTotal;
    /**
     * goodsId is an int here, although both goods beans in this package keep their id as a string,
     * so copying one in means parsing it first.
     */
    public int goodsId;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getGoodsTotal() { return goodsTotal; }
    public void setGoodsTotal(int goodsTotal) { this.goodsTotal = goodsTotal; }
    public int getGoodsId() { return goodsId; }
    public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
    public String templateTitle;
    public String titleIcon;
    public String eventCode;
    public String tType;
    public String brandId;
    public String brandName;
    /**
     * Named imageUrl, while the brand and goods beans call the same kind of field imgUrl.
     */
    public String imageUrl;
    public String cutPrice;
    public String saleTime;
    public String likeNum;
    public String max;
    public String goodsName;
    public String label;
    public String discount;
    /**
     * saleType and stocknum are strings, as in MallTemplateBean's goods entry, not ints as in
     * MallGoodsInfoBean.
     */
    public String saleType;
    public String crazyPrice;
    public String flashPrice;
    public String shopPrice;
    public String saleNum;
    public String stocknum;
    public void setTemplateTitle(String templateTitle) { this.templateTitle = templateTitle; }
    public void setTitleIcon(String titleIcon) { this.titleIcon = titleIcon; }
    public void setEventCode(String eventCode) { this.eventCode = eventCode; }
    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setCutPrice(String cutPrice) { this.cutPrice = cutPrice; }
    public void setSaleTime(String saleTime) { this.saleTime = saleTime; }
    public void setLikeNum(String likeNum) { this.likeNum = likeNum; }
    public void setMax(String max) { this.max = max; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setLabel(String label) { this.label = label; }
    public void setDiscount(String discount) { this.discount = discount; }
    public void setSaleType(String saleType) { this.saleType = saleType; }
    public void setCrazyPrice(String crazyPrice) { this.crazyPrice = crazyPrice; }
    public void setFlashPrice(String flashPrice) { this.flashPrice = flashPrice; }
    public void setShopPrice(String shopPrice) { this.shopPrice = shopPrice; }
    public void setSaleNum(String saleNum) { this.saleNum = saleNum; }
    public void setStocknum(String stocknum) { this.stocknum = stocknum; }
    /**
     * Primitive flags that read false until their setters run; zanBrand and hideSeparate have
     * setters but no getters.
     */
    public boolean down;
    public boolean more;
    public boolean likeBrand;
    public boolean zanBrand;
    public boolean hideSeparate;
    public boolean isDown() { return down; }
    public void setDown(boolean down) { this.down = down; }
    public boolean isMore() { return more; }
    public void setMore(boolean more) { this.more = more; }
    public boolean isLikeBrand() { return likeBrand; }
    public void setLikeBrand(boolean likeBrand) { this.likeBrand = likeBrand; }
    public void setZanBrand(boolean zanBrand) { this.zanBrand = zanBrand; }
    public void setHideSeparate(boolean hideSeparate) { this.hideSeparate = hideSeparate; }
    public List<MallTemplateItemBean> templateItem;
    /**
     * Stores the given list itself, so later changes to that list show through this bean.
     */
    public void setTemplateItem(List<MallTemplateItemBean> templateItem) { this.templateItem = templateItem; }
    /**
     * Setter for the tType field; callers must use the name settType exactly as written.
     */
    public void settType(String tType) { this.tType = tType; }
}

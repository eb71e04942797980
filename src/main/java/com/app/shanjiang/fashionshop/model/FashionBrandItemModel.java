/*
 * One brand entry with string fields plus an int type, Serializable so it can be put in an Intent.
 * FashionFavFragment fills it from JSON with fastjson. It and FashionBrandListViewModel read the
 * brand id, name and style id to open the brand's goods.
 */
package com.app.shanjiang.fashionshop.model;

import java.io.Serializable;

public class FashionBrandItemModel implements Serializable {
    public String brandId;
    public String brandName;
    public String imgUrl;
    public String logo;
    public String styleId;
    public String cutPrice;
    public String saleTime;
    public String getBrandId() { return brandId; }
    public String getBrandName() { return brandName; }
    public String getImgUrl() { return imgUrl; }
    public String getLogo() { return logo; }
    public String getStyleId() { return styleId; }
    public String getCutPrice() { return cutPrice; }
    public String getSaleTime() { return saleTime; }
    public int type;
    public int getType() { return type; }
}

/*
 * Collocation goods order item, adding name, image URL and price strings.
 */
package com.app.shanjiang.goods.model;

import com.app.shanjiang.data.OrderItem;

public class CollocationGoodsDetailBean extends OrderItem {
    public String goodsName;
    public String imgUrl;
    public String price;
}

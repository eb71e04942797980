/*
 * One show-order (bask) post read by ParseJsonData. Its alternate names accept the boId, state,
 * baskTime and like keys, and gs is filled by parsing the same JSON again as DataGoods.
 */
package com.app.shanjiang.data;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

public class DataShowOrderItem implements Serializable {
    @JSONField(alternateNames = {"boId"})
    public String shId;
    @JSONField(alternateNames = {"state"})
    public String status_text;
    @JSONField(alternateNames = {"baskTime"})
    public String time;
    @JSONField(alternateNames = {"like"})
    public int favNum;
    public int praise;
    public String goodsName;
    public String userName;
    public String comment;
    public String color;
    public String skusize;
    public String[] pics;
    public String[] thumbs;
    public DataGoods gs;
}

/*
 * Holds an int type plus order, activity URL, special, goods and return identifiers as strings;
 * the snake_case field names are kept as they stand.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class JpushDataBean implements Serializable {
    /**
     * type defaults to 0 when never set.
     */
    public int type;
    public int getType() { return type; }
    public String order_no;
    public String activity_url;
    public String special_id;
    public String goods_id;
    public String return_no;
    public String getOrder_no() { return order_no; }
    public String getActivity_url() { return activity_url; }
    public String getSpecial_id() { return special_id; }
    public String getGoods_id() { return goods_id; }
    public String getReturn_no() { return return_no; }
}

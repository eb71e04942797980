/*
 * Serializable holder that pairs a special id with its array of DataGoodsNorms.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class SpecialDataNorms implements Serializable {
    public String specialId;
    public DataGoodsNorms[] goodsNorms;
}

/*
 * Records one chosen filter: the attribute type, the chosen name and value text, and a price range
 * given by a minimum and a highest price.
 */
package com.app.shanjiang.mall.model;

import java.io.Serializable;

public class GoodsSelectedAttributeBean implements Serializable {
    public String attributeType;
    public String attributeNameValue;
    /**
     * Both price bounds are kept as strings, so any comparison or range check must parse them
     * first; each stays null until its setter runs.
     */
    public String minimumPrice;
    public String highestPrice;
    public String getAttributeType() { return attributeType; }
    public void setAttributeType(String attributeType) { this.attributeType = attributeType; }
    public String getAttributeNameValue() { return attributeNameValue; }
    public void setAttributeNameValue(String attributeNameValue) { this.attributeNameValue = attributeNameValue; }
    public String getMinimumPrice() { return minimumPrice; }
    public void setMinimumPrice(String minimumPrice) { this.minimumPrice = minimumPrice; }
    public String getHighestPrice() { return highestPrice; }
    public void setHighestPrice(String highestPrice) { this.highestPrice = highestPrice; }
}

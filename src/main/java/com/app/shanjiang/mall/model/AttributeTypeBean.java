/*
 * Describes one attribute type with its name and the list of values under it; each value pairs a
 * name with a value string.
 */
package com.app.shanjiang.mall.model;

import java.io.Serializable;
import java.util.List;

public class AttributeTypeBean implements Serializable {
    public String attributeType;
    public String attributeName;
    public String getAttributeType() { return attributeType; }
    public String getAttributeName() { return attributeName; }
    public List<AttributeItem> items;
    public List<AttributeItem> getItems() { return items; }

    /**
     * Nested and Serializable like its outer class, so a whole attribute type serializes together
     * with its items.
     */
    public static class AttributeItem implements Serializable {
        public String attributeName;
        public String attributeValue;
        public String getAttributeName() { return attributeName; }
        public String getAttributeValue() { return attributeValue; }
    }
}

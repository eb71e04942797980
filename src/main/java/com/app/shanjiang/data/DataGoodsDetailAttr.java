/*
 * One attribute of a goods detail, as a name and value pair.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class DataGoodsDetailAttr implements Serializable {
    public String attributeName;
    public String attributeValue;
}

/*
 * Home category tab entry with type, id, name, and normal and pressed icons.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class DataHomeType implements Serializable {
    public int type;
    public String catId;
    public String catName;
    public String icon;
    public String pressIcon;
}

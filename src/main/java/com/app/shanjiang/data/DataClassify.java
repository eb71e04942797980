/*
 * A category node with id, name, pressed-state name and font colour. It holds its sub-categories
 * in childs, which may nest further, and parseDataClassify fills an array of these.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class DataClassify implements Serializable {
    public String catId;
    public String catName;
    public String catPressName;
    public String fontColor;
    public String getCatId() { return catId; }
    public String getCatName() { return catName; }
    public String getCatPressName() { return catPressName; }
    public String getFontColor() { return fontColor; }
    public DataClassify[] childs;
    public DataClassify[] getChilds() { return childs; }
}

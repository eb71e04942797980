/*
 * Holds one item's image and corner icon URLs, flashDown, title, saleTime, wh and specialId, all
 * as strings read through getters; none has a setter.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class ForegroundItemBean implements Serializable {
    public String imgUrl;
    public String cornerIcon;
    public String flashDown;
    public String title;
    public String saleTime;
    public String wh;
    public String specialId;
    public String getImgUrl() { return imgUrl; }
    public String getCornerIcon() { return cornerIcon; }
    public String getFlashDown() { return flashDown; }
    public String getTitle() { return title; }
    public String getSaleTime() { return saleTime; }
    public String getWh() { return wh; }
    public String getSpecialId() { return specialId; }
}

/*
 * Describes one mall banner: id, image URL, link and event code as strings, and a numeric type;
 * all fields are public and also read through getters.
 */
package com.app.shanjiang.mall.model;

import java.io.Serializable;

public class MallBannerBean implements Serializable {
    public String bannerId;
    public String link;
    public String eventCode;
    public String imgUrl;
    public String getBannerId() { return bannerId; }
    public String getLink() { return link; }
    public String getEventCode() { return eventCode; }
    public String getImgUrl() { return imgUrl; }
    public int type;
    public int getType() { return type; }
}

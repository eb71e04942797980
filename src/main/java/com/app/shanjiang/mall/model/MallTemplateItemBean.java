/*
 * Describes one entry of a template: type, item id, link, name, image URL, event code, content
 * code and index, all as strings, plus a settable lastOne flag.
 */
package com.app.shanjiang.mall.model;

import java.io.Serializable;

public class MallTemplateItemBean implements Serializable {
    public String type;
    public String tplItemId;
    public String link;
    public String name;
    public String imgUrl;
    public String eventCode;
    public String contentCode;
    /**
     * A string, so sorting by it compares text unless it is parsed first: "10" sorts before "9".
     */
    public String index;
    public String getType() { return type; }
    public String getTplItemId() { return tplItemId; }
    public String getLink() { return link; }
    public String getName() { return name; }
    public String getImgUrl() { return imgUrl; }
    public String getEventCode() { return eventCode; }
    public String getContentCode() { return contentCode; }
    public String getIndex() { return index; }
    /**
     * The only field with a setter; it reads false until set.
     */
    public boolean lastOne;
    public boolean isLastOne() { return lastOne; }
    public void setLastOne(boolean lastOne) { this.lastOne = lastOne; }
}

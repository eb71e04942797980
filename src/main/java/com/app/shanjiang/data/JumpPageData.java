/*
 * Describes a page to open: a type, link id, name, image, sex, template id, event code, a
 * mall-category flag and the FromType it came from. All fields are private behind getters and
 * setters.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class JumpPageData implements Serializable {
    /**
     * Marks which of three sources, HOME, MALL or TREND, the jump came from.
     */
    public enum FromType {
        HOME, MALL, TREND
    }

    private int type;
    private String linkId;
    private String name;
    private String imgUrl;
    private String sex;
    private String templateId;
    private String eventCode;
    private boolean mallCat;
    /**
     * Null until setFromType is called. Likewise, type is 0 and mallCat is false until set.
     */
    private FromType fromType;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getLinkId() { return linkId; }
    public void setLinkId(String linkId) { this.linkId = linkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getTemplateId() { return templateId; }
    public void setTemplateId(String templateId) { this.templateId = templateId; }
    public String getEventCode() { return eventCode; }
    public void setEventCode(String eventCode) { this.eventCode = eventCode; }
    public boolean isMallCat() { return mallCat; }
    public void setMallCat(boolean mallCat) { this.mallCat = mallCat; }
    public FromType getFromType() { return fromType; }
    public void setFromType(FromType fromType) { this.fromType = fromType; }
}

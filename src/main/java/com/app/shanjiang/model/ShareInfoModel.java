/*
 * Holds an image URL, a link URL and a title to show, each a settable string; unlike the response
 * types, it does not extend BaseBean.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class ShareInfoModel implements Serializable {
    public String imgUrl;
    public String linkUrl;
    public String showTitle;
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public String getShowTitle() { return showTitle; }
    public void setShowTitle(String showTitle) { this.showTitle = showTitle; }
}

/*
 * A base response for a promotional entry: isShow is an int flag, and link, title and image URL
 * give its content.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;

public class SystemBoostModel extends BaseBean {
    public int isShow;
    public int getIsShow() { return isShow; }
    public String link;
    public String title;
    public String imgUrl;
    public String getLink() { return link; }
    public String getTitle() { return title; }
    public String getImgUrl() { return imgUrl; }
}

/*
 * Read-only item with title, content, image URL and link strings; Serializable, so it can be
 * passed along whole.
 */
package com.app.shanjiang.user.model;

import java.io.Serializable;

public class MemberFlashInfoBean implements Serializable {
    public String title;
    public String content;
    public String imgUrl;
    public String link;
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getImgUrl() { return imgUrl; }
    public String getLink() { return link; }
}

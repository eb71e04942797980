/*
 * Wraps BaseBean's status with two optional notices, a text Words and an image Picture; either may
 * be null.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class NoticeResponce extends BaseBean {
    public Words words;
    public Words getWords() { return words; }
    public Picture picture;
    public Picture getPicture() { return picture; }

    /**
     * Carries an again string, a notice code, a title and content, all strings.
     */
    public static class Words implements Serializable {
        public String again;
        public String noticeCode;
        public String title;
        public String content;
        public String getAgain() { return again; }
        public String getNoticeCode() { return noticeCode; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
    }

    /**
     * Like Words, but holds an image URL, a link id and an int type that defaults to 0 in place of
     * a title and content.
     */
    public static class Picture implements Serializable {
        public String again;
        public String noticeCode;
        public String imgUrl;
        public String linkId;
        public String getAgain() { return again; }
        public String getNoticeCode() { return noticeCode; }
        public String getImgUrl() { return imgUrl; }
        public String getLinkId() { return linkId; }
        public int type;
        public int getType() { return type; }
    }
}

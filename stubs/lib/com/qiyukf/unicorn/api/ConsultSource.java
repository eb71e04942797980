// Stand-in for the Qiyu Unicorn customer-service SDK (not served): where a chat is opened from, with its card and routing.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String sourceUrl, sourceTitle, custom;
    public ProductDetail productDetail;
    public String shopId;
    public long groupId, staffId;
    public int vipLevel;

    public ConsultSource(String sourceUrl, String sourceTitle, String custom) {
        this.sourceUrl = sourceUrl;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}

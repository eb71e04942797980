/*
 * One marquee row: avatar URL and message text, the latter shown as HTML.
 */
package com.app.shanjiang.goods.model;

import java.io.Serializable;

public class MarqueeGroupModel implements Serializable {
    public String avatar;
    public String content;
    public String getAvatar() { return avatar; }
    public String getContent() { return content; }
}

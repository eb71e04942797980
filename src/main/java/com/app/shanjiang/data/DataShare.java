/*
 * Share data: id, image URL, title, content, and the wxMini and wxMiniPath values.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class DataShare implements Serializable {
    public String shId;
    public String shImgUrl;
    public String share_content;
    public String share_title;
    public String wxMini;
    public String wxMiniPath;
}

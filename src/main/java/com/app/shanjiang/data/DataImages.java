/*
 * A list of image URLs, filled by ParseJsonData.parseDataImages.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class DataImages implements Serializable {
    public String[] imgUrl;
}

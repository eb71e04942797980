/*
 * One recommendation in a goods detail: an image URL and a special id.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class DataGoodsDetailRec implements Serializable {
    public String imgurl;
    public String specialId;
}

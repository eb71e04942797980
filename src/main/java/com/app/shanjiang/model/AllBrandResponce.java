/*
 * Pairs BaseBean's status fields with a list of AllBrandData entries, each holding a brand's id,
 * name and icon as strings.
 */
package com.app.shanjiang.model;

import java.io.Serializable;
import java.util.List;

public class AllBrandResponce extends BaseBean {
    public List<AllBrandData> data;
    public List<AllBrandData> getData() { return data; }

    /**
     * Implements Serializable because the outer object is Serializable through BaseBean, and a
     * non-serializable element would make serialization fail.
     */
    public static class AllBrandData implements Serializable {
        public String brandId;
        public String brandName;
        public String brandIcon;
        public String getBrandId() { return brandId; }
        public String getBrandName() { return brandName; }
        public String getBrandIcon() { return brandIcon; }
    }
}

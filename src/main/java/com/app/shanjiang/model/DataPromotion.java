/*
 * Describes one promotion activity, its selection state and its coupon Option choices; update
 * copies state over from another instance.
 */
package com.app.shanjiang.model;

import java.io.Serializable;
import java.util.List;

public class DataPromotion implements Serializable {
    public String activityId;
    public String enable;
    public int group;
    public boolean isSele;
    public String title;
    public String label;
    public String type;
    public String typeName;
    public String url;
    public List<Option> options;

    /**
     * Copies every field except activityId and group, so this object keeps them; options is shared
     * by reference, and a null p throws NullPointerException.
     */
    public void update(DataPromotion p) {
        enable = p.enable;
        isSele = p.isSele;
        title = p.title;
        label = p.label;
        type = p.type;
        typeName = p.typeName;
        url = p.url;
        options = p.options;
    }

    public static class Option implements Serializable {
        public String couponId;
        public String title;
        public boolean isSele;
    }
}

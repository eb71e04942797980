/*
 * Has no fields beyond BaseBean's; it serves as the container for two nested types, BrandBean and
 * Templates.
 */
package com.app.shanjiang.model;

import com.app.shanjiang.mall.model.MallTemplateItemBean;
import java.io.Serializable;
import java.util.List;

public class HomeResponce extends BaseBean {

    /**
     * brandId is an int here, unlike the string brand ids in BrandData and AllBrandData.
     */
    public static class BrandBean implements Serializable {
        public int brandId;
        public int getBrandId() { return brandId; }
        public String brandName;
        public String imgUrl;
        public String getBrandName() { return brandName; }
        public String getImgUrl() { return imgUrl; }
    }

    /**
     * Pairs a tType string and an event code with a list of MallTemplateItemBean items from the
     * mall model package.
     */
    public static class Templates implements Serializable {
        public String tType;
        public String eventCode;
        public String getTType() { return tType; }
        public String getEventCode() { return eventCode; }
        public List<MallTemplateItemBean> item;
        public List<MallTemplateItemBean> getItem() { return item; }
    }
}

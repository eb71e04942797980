/*
 * A response body that adds a list of attribute types to BaseBean's fields; getAttributes returns
 * that list as parsed.
 */
package com.app.shanjiang.fashionshop.model;

import com.app.shanjiang.mall.model.AttributeTypeBean;
import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class BrandFilterModel extends BaseBean {
    public List<AttributeTypeBean> attributes;
    public List<AttributeTypeBean> getAttributes() { return attributes; }
}

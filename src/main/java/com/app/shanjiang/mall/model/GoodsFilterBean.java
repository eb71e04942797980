/*
 * Response wrapper that adds to BaseBean the list of attribute types offered as goods filters.
 */
package com.app.shanjiang.mall.model;

import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class GoodsFilterBean extends BaseBean {
    public List<AttributeTypeBean> attributes;
    public List<AttributeTypeBean> getAttributes() { return attributes; }
}

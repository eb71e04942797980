/*
 * Response to the classify request: a hot-brand section plus a list of hot category groups, each
 * group holding its own categories.
 */
package com.app.shanjiang.mall.model;

import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class MallClassifyBean extends BaseBean {
    public MallHotBrandListBean hotBrands;
    public MallHotBrandListBean getHotBrands() { return hotBrands; }
    public List<MallHotCatTypeListBean> hotCatTypes;
    public List<MallHotCatTypeListBean> getHotCatTypes() { return hotCatTypes; }
}

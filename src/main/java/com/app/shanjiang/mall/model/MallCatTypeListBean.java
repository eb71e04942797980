/*
 * Response to the mallCatType request, extending BaseBean with the list of categories it returns.
 */
package com.app.shanjiang.mall.model;

import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class MallCatTypeListBean extends BaseBean {
    public List<MallCatTypeBean> catTypes;
    public List<MallCatTypeBean> getCatTypes() { return catTypes; }
}

/*
 * Response extending BaseBean that carries a list of keyword entries, each holding a single name.
 */
package com.app.shanjiang.mall.model;

import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class KeywordListBean extends BaseBean {
    public List<KeywordBean> keywords;
    public List<KeywordBean> getKeywords() { return keywords; }
}

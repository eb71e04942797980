/*
 * Holds one keyword's name, the element type of KeywordListBean.
 */
package com.app.shanjiang.mall.model;

import java.io.Serializable;

public class KeywordBean implements Serializable {
    public String name;
    public String getName() { return name; }
}

/*
 * Carries a user's preferred sex and a list of categories, each with an id, a name and an int
 * select value, all read through getters.
 */
package com.app.shanjiang.model;

import java.io.Serializable;
import java.util.List;

public class UserPreferenceBean extends BaseBean {
    public String sex;
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public List<CatBean> cats;
    public List<CatBean> getCats() { return cats; }
    public void setCats(List<CatBean> cats) { this.cats = cats; }

    /**
     * Serializable, so a single category can be put into an intent or bundle even though the outer
     * bean is not declared that way here.
     */
    public static class CatBean implements Serializable {
        public String catId;
        public String catName;
        public String getCatId() { return catId; }
        public String getCatName() { return catName; }
        public int select;
        public int getSelect() { return select; }
    }
}

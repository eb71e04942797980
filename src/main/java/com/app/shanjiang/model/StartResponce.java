/*
 * Holds the server's start-up answer as public fields with plain getters: contact emails and
 * phone, a start image, binding and sex values kept as strings, a collect flag and a category
 * list. The list items reuse UserPreferenceBean.CatBean, so one category type serves both this
 * answer and the preference answer.
 */
package com.app.shanjiang.model;

import java.util.List;

public class StartResponce extends BaseBean {
    public String about;
    public String customerEmail;
    public String customerPhone;
    public String settledEmail;
    public String isBinding;
    public String sex;
    public String startImage;
    public String getAbout() { return about; }
    public String getCustomerEmail() { return customerEmail; }
    public String getCustomerPhone() { return customerPhone; }
    public String getSettledEmail() { return settledEmail; }
    public String getIsBinding() { return isBinding; }
    public String getSex() { return sex; }
    public String getStartImage() { return startImage; }
    public boolean collect;
    public boolean isCollect() { return collect; }
    public List<UserPreferenceBean.CatBean> cats;
    public List<UserPreferenceBean.CatBean> getCats() { return cats; }
}

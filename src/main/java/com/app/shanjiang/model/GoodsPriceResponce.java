/*
 * Adds a list of DataPromotion activities to BaseBean's status fields.
 */
package com.app.shanjiang.model;

import java.util.List;

public class GoodsPriceResponce extends BaseBean {
    public List<DataPromotion> activitys;
    public List<DataPromotion> getActivitys() { return activitys; }
}

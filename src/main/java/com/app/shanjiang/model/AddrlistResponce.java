/*
 * Adds a totals string and a list of AddressData entries to the status fields inherited from
 * BaseBean.
 */
package com.app.shanjiang.model;

import java.util.List;

public class AddrlistResponce extends BaseBean {
    public String totals;
    public String getTotals() { return totals; }
    public List<AddressData> data;
    public List<AddressData> getData() { return data; }
}

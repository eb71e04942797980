/*
 * Wraps BaseBean's status with a list of HomeBoostAmount entries, each holding one amount kept as
 * a string, not a number.
 */
package com.app.shanjiang.model;

import java.io.Serializable;
import java.util.List;

public class HomeBoostAmountResponse extends BaseBean {
    public List<HomeBoostAmount> data;
    public List<HomeBoostAmount> getData() { return data; }

    public static class HomeBoostAmount implements Serializable {
        public String amount;
        public String getAmount() { return amount; }
    }
}

/*
 * A sort option pairing a display name with a description string, both set at construction. It is
 * Serializable, so it can be put in an Intent or Bundle.
 */
package com.app.shanjiang.fashionshop.model;

import java.io.Serializable;

public class GoodsSortModel implements Serializable {
    public String sortName;
    public String sortDesc;
    public String getSortName() { return sortName; }
    public String getSortDesc() { return sortDesc; }
    public GoodsSortModel(String sortName, String sortDesc) {
        this.sortName = sortName;
        this.sortDesc = sortDesc;
    }
}

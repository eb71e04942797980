/*
 * Mutable bean for one entry: id, name, icon and index letter. Nothing in this class derives or
 * checks sortLetters, but PinyinComparator groups on it, so it has to be set before sorting.
 */
package com.app.shanjiang.sortview;

/** A brand in the A-Z brand wall: id, name, icon and its index letter. */
public class SortModel {

    private String id;
    private String name;
    private String brandIcon;
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}

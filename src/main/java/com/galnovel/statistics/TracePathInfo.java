/*
 * Pairs a page class name with a page title for PathRecord's trail. Equality compares only the
 * class name, so entries with different titles but the same class are equal.
 */
package com.galnovel.statistics;

public class TracePathInfo {
    private String mPageClazzName;
    private String mPageTitleName;

    public TracePathInfo() {

    }

    public TracePathInfo(String mPageClazzName, String mPageTitleName) {
        this.mPageClazzName = mPageClazzName;
        this.mPageTitleName = mPageTitleName;
    }

    public String getmPageClazzName() {
        return mPageClazzName;
    }

    public void setmPageClazzName(String mPageClazzName) {
        this.mPageClazzName = mPageClazzName;
    }

    public String getmPageTitleName() {
        return mPageTitleName;
    }

    public void setmPageTitleName(String mPageTitleName) {
        this.mPageTitleName = mPageTitleName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this.getClass() == obj.getClass()) {
            TracePathInfo traceInfo = (TracePathInfo) obj;
            // A null class name on this object throws NullPointerException here.
            if (this.getmPageClazzName().equals(traceInfo.getmPageClazzName())) {
                return true;
            }
        }
        return false;
    }

}

/*
 * Wraps the version-check answer: data holds the current version string, a title, an address, the
 * remark lines as an array and an int type, each read through a getter.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class VersionInfoResponce extends BaseBean {
    public VersionData data;
    public VersionData getData() { return data; }

    public static class VersionData implements Serializable {
        public String now;
        public String title;
        public String address;
        public String getNow() { return now; }
        public String getTitle() { return title; }
        public String getAddress() { return address; }
        public String[] remark;
        public String[] getRemark() { return remark; }
        public int type;
        public int getType() { return type; }
    }
}

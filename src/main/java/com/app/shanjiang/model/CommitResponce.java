/*
 * Wraps BaseBean's status with a nested CommitData that holds one coin value as a string.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class CommitResponce extends BaseBean {
    public CommitData data;
    public CommitData getData() { return data; }

    public static class CommitData implements Serializable {
        public String coin;
        public String getCoin() { return coin; }
    }
}

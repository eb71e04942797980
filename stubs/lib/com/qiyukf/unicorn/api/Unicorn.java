// Stand-in for the Qiyu Unicorn customer-service SDK (not served): keeps the chat user in memory.
package com.qiyukf.unicorn.api;

public class Unicorn {
    private static YSFUserInfo sUserInfo;

    public static boolean setUserInfo(YSFUserInfo info) {
        sUserInfo = info;
        return true;
    }

    public static boolean isServiceAvailable() {
        return true;
    }
}

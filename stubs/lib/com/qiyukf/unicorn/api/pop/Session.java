// Stand-in for the Qiyu Unicorn customer-service SDK (not served): one chat session.
package com.qiyukf.unicorn.api.pop;

public class Session {
    private final int unreadCount;

    public Session(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}

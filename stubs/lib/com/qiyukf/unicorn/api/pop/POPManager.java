// Stand-in for the Qiyu Unicorn customer-service SDK (not served): no chat service here, so no sessions.
package com.qiyukf.unicorn.api.pop;

import java.util.ArrayList;
import java.util.List;

public class POPManager {
    public static List<Session> getSessionList() {
        return new ArrayList<>();
    }
}

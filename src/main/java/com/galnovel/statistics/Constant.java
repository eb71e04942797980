/*
 * Shared string keys for statistics upload parameters: session id, page codes, page time, shop and
 * content ids, position, and action and event codes. Changing a value changes the key that every
 * user of that constant writes.
 */
package com.galnovel.statistics;

public class Constant {
    /**
     * 统计 上传
     */
    public final static String SESSION_ID = "session_id";
    public final static String LAST_PAGE_CODE = "last_page_code";
    public final static String PAGE_TIME = "page_time";
    public final static String C_PAGE_CODE = "c_page_code";
    public final static String SHOP_ID = "shop_id";
    public final static String CONTENT = "content_id";
    public final static String POSITION = "position";
    public final static String ACTION_CODE = "action_code";
    public final static String PAGE = "page";
    public final static String EVENT_CODE = "event_code";
    public final static String Z_ACTION_CODE = "z_action_code";
}

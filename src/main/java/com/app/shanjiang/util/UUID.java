/*
 * Random ids from java.util.UUID, either in the standard dashed form or with the dashes removed.
 */
package com.app.shanjiang.util;

/** Random ids for analytics events. */
public class UUID {
    public static String createUUID() {
        // Removing the four dashes leaves 32 hex digits.
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    public static String getUUID() {
        return java.util.UUID.randomUUID().toString();
    }
}

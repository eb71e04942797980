/*
 * True only for a non-null collection that holds at least one element.
 */
package com.app.shanjiang.util;

import java.util.Collection;

public class EmptyUtil {
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}

/*
 * Registers and unregisters subscribers on the default EventBus. Each call checks isRegistered
 * first, so a repeated register or unregister does nothing instead of reaching EventBus twice.
 */
package com.app.shanjiang.event;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}

/*
 * Posts an Event to the default EventBus, which delivers it to every registered subscriber.
 */
package com.app.shanjiang.event;

import org.greenrobot.eventbus.EventBus;

public class EventPublish {
    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}

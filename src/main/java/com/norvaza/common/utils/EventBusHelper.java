/*
 * Forwards any event object to the default EventBus instance, which delivers it to registered
 * subscribers.
 */
package com.norvaza.common.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 发送事件
 */
public class EventBusHelper {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}

package com.norvaza.common.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线发送
 */
public class EventBusHelper {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}

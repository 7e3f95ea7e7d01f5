/*
 * Static shortcuts to the default EventBus; register and unregister first check the subscriber's
 * registration state.
 */
package com.dorrotor.base_lib.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 默认 EventBus 的简便入口。
 */
public class EventBusX {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice, so this check makes repeated
        // calls harmless.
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

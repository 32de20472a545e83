/*
 * Wraps the default EventBus so a subscriber is registered or unregistered only when its current
 * state differs, making repeated calls harmless.
 */
package com.talnelin.mdbh.main.help;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus注册/注销（已注册的不重复注册，未注册的不注销）
 */
public class EventBusManager {

    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice, so this check turns a second
        // register into a no-op.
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

/*
 * Guards the default EventBus against registering a subscriber twice or unregistering one that is
 * not registered, by checking isRegistered before each call.
 */
package com.velvetro.tangmimi.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers on the default EventBus.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus throws if the same subscriber registers twice, so a repeated register call here
        // is skipped instead.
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

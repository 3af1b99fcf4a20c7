/*
 * Posts a plain string to the default EventBus, reaching each subscriber registered for String
 * events.
 */
package com.app.youqu.utils;

import de.greenrobot.event.EventBus;

public class EventBusUtils {

    public static void postMsg(String msg) {
        EventBus.getDefault().post(msg);
    }
}

/*
 * Reads the ANDROID_ID value from the system's secure settings and returns it unchanged as the
 * device identifier.
 */
package com.app.youqu.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 类描述：设备标识
 */
public class GetDeviceid {

    public static String id(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

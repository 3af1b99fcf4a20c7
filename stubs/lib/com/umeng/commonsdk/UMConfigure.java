// Stand-in for Umeng's common SDK (com.umeng.commonsdk): only the members this app calls. It keeps
// the application context where the push stand-in's callers read it; it sends nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;

import anet.channel.util.Utils;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Utils.context = context.getApplicationContext();
    }
}

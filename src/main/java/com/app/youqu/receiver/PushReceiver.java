/*
 * Saves permission flags that arrive by broadcast. onReceive acts only on type "7": it fills in
 * "N" for any missing flag and passes applyType and the three flags to
 * UserPermissionsUtils.saveApplyAndPermission. For any one API level, register and unregister must
 * take the same path, because on API 33+ the receiver is attached through the context and below
 * that through LocalBroadcastManager. PushIntentService sends "push.data" through the matching
 * channel.
 */
package com.app.youqu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.UserPermissionsUtils;

public class PushReceiver extends BroadcastReceiver {

    private SharedUtils sharedUtils = new SharedUtils();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (null == intent) return;
        String type = intent.getStringExtra("type");
        // "7".equals(type) also copes with a missing type extra. Any other type is dropped without
        // a trace.
        if ("7".equals(type)) {
            String applyType = intent.getStringExtra("applyType");
            String isOrder;
            // An empty or absent flag becomes "N", so the save call never gets null or "" for
            // these three flags. For example, an isOrder extra of "" gives "N", and "Y" stays "Y".
            // applyType is not defaulted and may be null.
            if (TextUtils.isEmpty(intent.getStringExtra("isOrder"))) {
                isOrder = "N";
            } else {
                isOrder = intent.getStringExtra("isOrder");
            }
            String isSeeOrder;
            if (TextUtils.isEmpty(intent.getStringExtra("isSeeOrder"))) {
                isSeeOrder = "N";
            } else {
                isSeeOrder = intent.getStringExtra("isSeeOrder");
            }
            String isPrice;

            if (TextUtils.isEmpty(intent.getStringExtra("isPrice"))) {
                isPrice = "N";
            } else {
                isPrice = intent.getStringExtra("isPrice");
            }

            Log.d("onReceive---", "onReceive---" + applyType + "\nisOrder---" + isOrder + "\nisSeeOrder---" + isSeeOrder + "\nisPrice---" + isPrice);
            UserPermissionsUtils.saveApplyAndPermission(context, applyType, isOrder,isSeeOrder,isPrice);
        }
    }

    /**
     * 注册广播
     */
    public void register(Context context, PushReceiver receiver) {

        // Only broadcasts with the "push.data" action pass this filter.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("push.data");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below API 33 a registered receiver takes broadcasts from any app; the in-app
            // broadcast manager keeps it to this app's own (PushIntentService sends there too).
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        }

    }

    /**
     * 卸载广播
     */
    public void unregister(Context context, PushReceiver receiver) {

        // A null receiver is skipped. Call this only after register with the same receiver on the
        // same API level, so the matching manager removes it.
        if (null != receiver) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.unregisterReceiver(receiver);
            } else {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            }
        }

    }
}

/*
 * Turns push payloads into system notifications and, for some message types, into immediate
 * actions. onMessage parses the "body" extra into a UMessage and then branches on display_type:
 * "custom" reads a CustomPushBean from the ticker, and "notification" reads it from the "dataStr"
 * extra. Each branch checks the success code and the stored "isLogon" flag to choose the activity
 * a tap opens, creates the "push" channel on API 26+, and posts under id 0, so each new
 * notification replaces the last. Type "7" in the notification branch also broadcasts "push.data"
 * so PushReceiver stores the new permissions.
 */
package com.app.youqu.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.app.youqu.R;
import com.app.youqu.app.YqApplication;
import com.app.youqu.bean.CustomPushBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.MemberCenterActivity;
import com.app.youqu.view.activity.message.NoticeMessageActivity;
import com.app.youqu.view.activity.message.OrderMessageActivity;
import com.app.youqu.view.activity.message.SystemMessageActivity;
import com.app.youqu.view.activity.web.WebActivity;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as the push library's message service, which calls onMessage with the raw message in the
 * intent.
 */
public class PushIntentService extends UmengMessageService {

    private static final String TAG = "PushIntentService";

    @Override
    public void onMessage(Context context, Intent intent) {

        // Only org.json's JSONException is caught, which the JSONObject constructor throws for a
        // malformed body. Any other exception thrown further down leaves the method.
        try {
            //取得消息体
            String message = intent.getStringExtra("body");
            Log.e(TAG, "onMessage1: " + message);
            UMessage msg = new UMessage(new JSONObject(message));
            Log.e(TAG, "onMessage2: " + msg.ticker);
            Log.e(TAG, "onMessage3: " + msg.toString());
            // In custom messages the application data travels as JSON text in the ticker field.
            if (msg.display_type.equals("custom")) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                // Channels exist only from API 26. Creating the same id again on each message
                // leaves an existing channel in place, so this can run every time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    channel.canShowBadge();
                    channel.enableVibration(true);
                    notificationManager.createNotificationChannel(channel);
                }

                // The builder is made without a channel id. setChannelId below attaches it to
                // channelId.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                Notification npush;

                // The ticker is parsed as a CustomPushBean, whose code and msgType drive
                // everything below.
                CustomPushBean customPushBean = JSON.parseObject(msg.ticker, CustomPushBean.class);
                Log.e(TAG, "getNotification: " + customPushBean.getResultObject().getMsgUrl());
                Intent mintent;
                // Nothing is posted unless the code equals ErrorCodeBean.SUCCESS.
                if (customPushBean.getCode() == ErrorCodeBean.SUCCESS) {
                    // The user counts as logged in only when the stored isLogon reads exactly "Y".
                    if (!TextUtils.isEmpty(sharedUtils.getShared_info("isLogon", YqApplication.getInstance()))
                            && "Y".equals(sharedUtils.getShared_info("isLogon", YqApplication.getInstance()))) {
                        switch (customPushBean.getResultObject().getMsgType()) {
                            // Type "1" posts a notification with no tap action, closes every
                            // activity, clears the stored shared info (which holds isLogon), and
                            // starts LoginActivity. mintent is left null, and the check further
                            // down then skips the second notification.
                            case "1":
                                mBuilder.setContentTitle("下线通知")
                                        .setContentText(msg.title)
                                        .setSmallIcon(R.mipmap.ic_logo).setChannelId(channelId)
                                        .setTicker(msg.title)
                                        .setWhen(System.currentTimeMillis())
                                        .setPriority(Notification.PRIORITY_DEFAULT)
                                        .setDefaults(Notification.DEFAULT_ALL)
                                        .setAutoCancel(true);
                                npush = mBuilder.build();
                                npush.flags = Notification.FLAG_AUTO_CANCEL;
                                notificationManager.notify(0, npush);

                                YqApplication.getInstance().removeALLActivity_();

                                sharedUtils.clearShared_info(YqApplication.getInstance());


                                Intent intent1 = new Intent(context, LoginActivity.class);
                                // The context here is a service, not an activity, so starting an
                                // activity needs FLAG_ACTIVITY_NEW_TASK.
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                                mintent = null;
                                break;
                            case "2":
                                mintent = new Intent(context, OrderMessageActivity.class);
                                // OrderMessageActivity receives the pushed URL under "detailsUrl".
                                // WebActivity below reads it as "baseUrl" along with a title.
                                mintent.putExtra("detailsUrl",customPushBean.getResultObject().getMsgUrl());
                                break;
                            case "3":
                                mintent = new Intent(context, NoticeMessageActivity.class);
                                break;
                            case "4":
                                mintent = new Intent(context, WebActivity.class);
                                mintent.putExtra("baseUrl", customPushBean.getResultObject().getMsgUrl());
                                mintent.putExtra("title", customPushBean.getResultObject().getTitle());
                                break;
                            case "5":
                                mintent = new Intent(context, MemberCenterActivity.class);
                                mintent.putExtra("notice", "topass");
                                break;
                            // An unknown type gets no target and, because of the regex check
                            // below, no notification.
                            default:
                                mintent = null;
                                break;
                        }
                    } else {
                        // When logged out, a tap always leads to LoginActivity, but a notification
                        // is still posted only for types 2 to 5.
                        mintent = new Intent(context, LoginActivity.class);
                    }

                    // matches() needs the whole string to fit, so "4" passes while "1", "12" and
                    // "" do not. This keeps the null mintent from types "1" and unknown types out
                    // of the block.
                    if (customPushBean.getResultObject().getMsgType().matches("[2-5]")) {
                        mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Request code 0 with FLAG_UPDATE_CURRENT reuses an existing matching
                        // pending intent and replaces its extras with the new ones.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mintent, PendingIntent.FLAG_UPDATE_CURRENT);//此处是点击通知后的操作
                        mBuilder.setContentTitle(msg.title)                                 //设置通知栏标题
                                .setContentText(customPushBean.getResultObject().getTitle())  //设置通知栏显示内容
                                .setSmallIcon(R.mipmap.ic_logo).setChannelId(channelId)
                                .setContentIntent(pendingIntent)
                                .setTicker(msg.title) //通知首次出现在通知栏，带上升动画效果的
                                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                                .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                                .setAutoCancel(true)//设置这个标志当用户单击面板就可以让通知将自动取消
                                .setDefaults(Notification.DEFAULT_ALL);//向通知添加声音、闪灯和振动效果

                        npush = mBuilder.build();
                        npush.flags = Notification.FLAG_AUTO_CANCEL;
                        notificationManager.notify(0, npush); //通知一下才会生效哦~
                    }
                }

            } else if (msg.display_type.equals("notification")) {

                // Notification-type messages carry the application data as JSON in the "dataStr"
                // extra.
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                // The null check below covers a payload that parses to nothing.
                CustomPushBean customPushBean = JSON.parseObject(msg.extra.get("dataStr"), CustomPushBean.class);
                // shared is read once and checked again in the logged-in branch for the choice
                // between the system-message screen and login.
                String shared = sharedUtils.getShared_info("isLogon", context);
                Log.e(TAG, "onMessage: " + shared);

                // mintent stays null when the code is not SUCCESS. Only type "7" reaches the code
                // below in that case, and it builds its own intent.
                Intent mintent = null;

                if (null == customPushBean) return;

                // While logged in, "6" opens LoginActivity, "5" opens MemberCenterActivity with
                // notice "topass", and any other type opens SystemMessageActivity. When logged
                // out, the target is LoginActivity.
                if (customPushBean.getCode() == ErrorCodeBean.SUCCESS) {
                    if (!TextUtils.isEmpty(sharedUtils.getShared_info("isLogon", YqApplication.getInstance()))
                            && "Y".equals(sharedUtils.getShared_info("isLogon", YqApplication.getInstance()))) {
                        String msgType = customPushBean.getResultObject().getMsgType();
                        if (msgType.equals("6")) {
                            mintent = new Intent(context, LoginActivity.class);
                        } else if (msgType.equals("5")) {
                            mintent = new Intent(context, MemberCenterActivity.class);
                            mintent.putExtra("notice", "topass");
                        } else {
                            if (!TextUtils.isEmpty(shared) && shared.equals("Y")) {
                                mintent = new Intent(context, SystemMessageActivity.class);
                            } else {
                                mintent = new Intent(context, LoginActivity.class);
                            }
                        }
                    } else {
                        mintent = new Intent(context, LoginActivity.class);
                    }
                } else if (!"7".equals(customPushBean.getResultObject().getMsgType())) {
                    // Without the success code no screen is chosen, so there is nothing to open;
                    // only a permission change (7) goes on.
                    return;
                }

                // Created only here, after the early returns, so dropped messages never touch the
                // channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    channel.canShowBadge();
                    channel.enableVibration(true);
                    notificationManager.createNotificationChannel(channel);
                }

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                Notification npush;

                // Types "5" and "6" show fixed text rather than the pushed title.
                if (customPushBean.getResultObject().getMsgType().equals("5")) {
                    mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mintent, PendingIntent.FLAG_UPDATE_CURRENT);//此处是点击通知后的操作
                    mBuilder.setContentTitle("您有新的成员待审核")                                 //设置通知栏标题
                            .setContentText("您的幼儿园有新的成员注册申请待审核")  //设置通知栏显示内容
                            .setSmallIcon(R.mipmap.ic_logo).setChannelId(channelId)
                            .setContentIntent(pendingIntent)
                            .setTicker("您有新的成员待审核") //通知首次出现在通知栏，带上升动画效果的
                            .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                            .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                            .setAutoCancel(true)//设置这个标志当用户单击面板就可以让通知将自动取消
                            .setDefaults(Notification.DEFAULT_ALL);//向通知添加声音、闪灯和振动效果

                    npush = mBuilder.build();
                    npush.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(0, npush); //通知一下才会生效哦~
                } else if (customPushBean.getResultObject().getMsgType().equals("6")) {
                    mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mintent, PendingIntent.FLAG_UPDATE_CURRENT);//此处是点击通知后的操作
                    mBuilder.setContentTitle("您的账号审核通过")                                 //设置通知栏标题
                            .setContentText("您的幼趣魔方账号已审核通过")  //设置通知栏显示内容
                            .setSmallIcon(R.mipmap.ic_logo).setChannelId(channelId)
                            .setContentIntent(pendingIntent)
                            .setTicker("您的账号审核通过") //通知首次出现在通知栏，带上升动画效果的
                            .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                            .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                            .setAutoCancel(true)//设置这个标志当用户单击面板就可以让通知将自动取消
                            .setDefaults(Notification.DEFAULT_ALL);//向通知添加声音、闪灯和振动效果

                    npush = mBuilder.build();
                    npush.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(0, npush); //通知一下才会生效哦~
                } else if ("7".equals(customPushBean.getResultObject().getMsgType())) {
                    // Type "7" does two things. It tells PushReceiver to save the flags, and it
                    // posts a notification whose tap hands the same flags to MemberCenterActivity.
                    CustomPushBean.ResultObjectBean bean = customPushBean.getResultObject();
                    Intent intentS = new Intent();
                    intentS.putExtra("type", "7");
                    intentS.putExtra("applyType", bean.getApplyType());
                    intentS.putExtra("isOrder", bean.getIsOrder());
                    intentS.putExtra("isSeeOrder", bean.getIsSeeOrder());
                    intentS.putExtra("isPrice", bean.getIsPrice());
                    intentS.setAction("push.data");
                    // Limits delivery to this app's own receivers when the system broadcast is
                    // used.
                    intentS.setPackage(context.getPackageName());
                    // Below API 33 PushReceiver listens only through the in-app broadcast manager.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.sendBroadcast(intentS);
                    } else {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intentS);
                    }
                    // A separate activity intent carries the same fields under msgType "7", so the
                    // member screen gets them even if the broadcast was missed.
                    Intent intents = new Intent(context, MemberCenterActivity.class);
                    intents.putExtra("msgType", "7");
                    intents.putExtra("applyType", bean.getApplyType());
                    intents.putExtra("isOrder", bean.getIsOrder());
                    intents.putExtra("isSeeOrder", bean.getIsSeeOrder());
                    intents.putExtra("isPrice", bean.getIsPrice());
                    intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pendingIntents = PendingIntent.getActivity(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);
                    // Title and text come from the push message itself, while the ticker uses the
                    // bean's title.
                    mBuilder.setContentTitle(msg.title)
                            .setContentText(msg.text)
                            .setSmallIcon(R.mipmap.ic_logo).setChannelId(channelId)
                            .setContentIntent(pendingIntents)
                            .setTicker(bean.getTitle())
                            .setWhen(System.currentTimeMillis())
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setAutoCancel(true)
                            .setDefaults(Notification.DEFAULT_ALL);

                    npush = mBuilder.build();
                    npush.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(0, npush);
                } else {
                    // Any remaining type shows the bean's title only, with no content text, and
                    // the tap opens whatever target was chosen above.
                    mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mintent, PendingIntent.FLAG_UPDATE_CURRENT);//此处是点击通知后的操作
                    mBuilder.setContentTitle(customPushBean.getResultObject().getTitle())                                 //设置通知栏标题
                            .setSmallIcon(R.mipmap.ic_logo).setChannelId(channelId)
                            .setContentIntent(pendingIntent)
                            .setTicker("你有一条新消息") //通知首次出现在通知栏，带上升动画效果的
                            .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                            .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                            .setAutoCancel(true)//设置这个标志当用户单击面板就可以让通知将自动取消
                            .setDefaults(Notification.DEFAULT_ALL);//向通知添加声音、闪灯和振动效果

                    npush = mBuilder.build();
                    npush.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(0, npush); //通知一下才会生效哦~
                }
            }

        } catch (JSONException e) {
            // A bad body is only printed. Nothing is shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * Reads isLogon and, for type "1", clears the stored info.
     */
    private SharedUtils sharedUtils = new SharedUtils();
    private Activity activity;
    /**
     * Used both to create the channel and in setChannelId. Changing it makes the system treat
     * messages as a new channel with default user settings.
     */
    private String channelId = "push";
    private String channelName = "pushMessage";

}

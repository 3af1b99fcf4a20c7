/*
 * Tests PushIntentService.onMessage with message JSON built here. push makes the inner bean with a
 * code and a resultObject. deliver wraps the bean either as a custom message's ticker or as a
 * notification's extra.dataStr, then feeds it to a freshly created service. Assertions read the
 * notification the service posts and the intent saved in its content PendingIntent. Because shown
 * requires exactly one notification in the manager, each later delivery in a test must replace the
 * earlier notification rather than add another.
 */
package com.app.youqu.account;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.app.youqu.service.PushIntentService;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.MemberCenterActivity;
import com.app.youqu.view.activity.SetUpActivity;
import com.app.youqu.view.activity.message.NoticeMessageActivity;
import com.app.youqu.view.activity.message.OrderMessageActivity;
import com.app.youqu.view.activity.message.SystemMessageActivity;
import com.app.youqu.view.activity.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static com.app.youqu.stub.StandInServer.SUCCESS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages as Umeng hands them to PushIntentService. */
public class PushTest extends AccountScreenBase {

    /** CustomPushBean's JSON. */
    private static JSONObject push(String msgType) {
        // msgType selects the screen the notification opens; msgUrl and title are carried into
        // that intent and into the notification text.
        JSONObject result = new JSONObject();
        result.put("msgType", msgType);
        result.put("msgUrl", "http://127.0.0.1:9/order/1");
        result.put("title", "订单已发货");
        JSONObject bean = new JSONObject();
        // A code other than SUCCESS posts nothing, as the last case of the notification test
        // shows.
        bean.put("code", SUCCESS);
        bean.put("resultObject", result);
        return bean;
    }

    /** A custom message carries the bean as its ticker, a notification in extra.dataStr. */
    private void deliver(String displayType, JSONObject bean) {
        JSONObject body = new JSONObject();
        body.put("title", "消息通知");
        body.put("text", "您有一条新消息");
        JSONObject message = new JSONObject();
        message.put("msg_id", "msg-1");
        message.put("display_type", displayType);
        // The display type decides where the bean goes: the body ticker for custom messages,
        // extra.dataStr otherwise.
        if ("custom".equals(displayType)) {
            body.put("ticker", bean.toJSONString());
        } else {
            JSONObject extra = new JSONObject();
            extra.put("dataStr", bean.toJSONString());
            message.put("extra", extra);
        }
        message.put("body", body);
        // A new service per delivery, so no state can pass between messages through the service
        // instance.
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        service.onMessage(app, new Intent().putExtra("body", message.toJSONString()));
        // Runs work the service posted to the main thread before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private Notification shown() {
        assertEquals(1, notifications().size());
        return notifications().getNotification(0);
    }

    private static String title(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /**
     * The shadow of the PendingIntent gives the intent it would fire, without firing it.
     */
    private static Intent opens(Notification n, Class<?> screen) {
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void customMessagesNotifyAndOpenTheirScreens() {
        logIn("u1001");
        // Custom type 2 takes the title from the body and the text from the bean's title, and
        // opens order messages with msgUrl as detailsUrl.
        deliver("custom", push("2"));
        Notification order = shown();
        assertEquals("消息通知", title(order));
        assertEquals("订单已发货", String.valueOf(order.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals("http://127.0.0.1:9/order/1", opens(order, OrderMessageActivity.class).getStringExtra("detailsUrl"));

        deliver("custom", push("3"));
        opens(shown(), NoticeMessageActivity.class);

        // Type 4 opens a web page from baseUrl and title; type 5 opens the member centre with
        // notice "topass".
        deliver("custom", push("4"));
        Intent web = opens(shown(), WebActivity.class);
        assertEquals("http://127.0.0.1:9/order/1", web.getStringExtra("baseUrl"));
        assertEquals("订单已发货", web.getStringExtra("title"));

        deliver("custom", push("5"));
        assertEquals("topass", opens(shown(), MemberCenterActivity.class).getStringExtra("notice"));
    }

    @Test
    public void forcedOfflineLogsOut() {
        logIn("u1001");
        SetUpActivity open = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        // Type 1 forces the user offline: it posts an offline notice, clears the stored userId,
        // finishes the open SetUpActivity and starts LoginActivity from the application.
        deliver("custom", push("1"));
        assertEquals("下线通知", title(shown()));
        assertEquals("", info("userId"));
        assertTrue(open.isFinishing());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        // Without logIn, even an order message opens LoginActivity.
        deliver("custom", push("2"));
        opens(shown(), LoginActivity.class);
    }

    @Test
    public void notificationsOpenMemberCentreLoginOrSystemMessages() {
        logIn("u1001");
        // Notification messages pick the title by msgType. Types 5 and 6 get fixed texts, while
        // type 2 uses the bean's title and, unlike the custom path, opens system messages.
        deliver("notification", push("5"));
        Notification member = shown();
        assertEquals("您有新的成员待审核", title(member));
        assertEquals("topass", opens(member, MemberCenterActivity.class).getStringExtra("notice"));

        deliver("notification", push("6"));
        assertEquals("您的账号审核通过", title(shown()));
        // Type 6 opens LoginActivity even though a user is logged in.
        opens(shown(), LoginActivity.class);

        deliver("notification", push("2"));
        assertEquals("订单已发货", title(shown()));
        opens(shown(), SystemMessageActivity.class);

        // without the success code there is nothing to open: no new notification
        JSONObject refused = push("5");
        refused.put("code", 20001);
        deliver("notification", refused);
        // The refused bean posted nothing, so the type 2 notification is still the only one.
        assertEquals("订单已发货", title(shown()));
    }

    @Test
    public void permissionChangeIsStoredAndShownInMemberCentre() {
        // Runs as u1003 with MainActivity open while the permission message arrives.
        logIn("u1003");
        Robolectric.buildActivity(MainActivity.class).setup();
        JSONObject bean = push("7");
        JSONObject result = bean.getJSONObject("resultObject");
        result.put("applyType", "主任");
        result.put("isOrder", "N");
        result.put("isSeeOrder", "Y");
        // An empty isPrice is stored as N, while the given isOrder and isSeeOrder are stored as
        // they are.
        result.put("isPrice", "");
        deliver("notification", bean);

        assertEquals("N", info("isOrder"));
        assertEquals("Y", info("isSeeOrder"));
        assertEquals("N", info("isPrice"));
        Intent centre = opens(shown(), MemberCenterActivity.class);
        assertEquals("7", centre.getStringExtra("msgType"));

        // Opening the member centre with this intent brings isOrder back to N after a local change
        // to Y.
        info("isOrder", "Y");
        Robolectric.buildActivity(MemberCenterActivity.class, centre).setup();
        assertEquals("N", info("isOrder"));
    }
}

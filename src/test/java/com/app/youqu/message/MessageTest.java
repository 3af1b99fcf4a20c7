package com.app.youqu.message;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.circle.ScreenTestBase;
import com.app.youqu.stub.MessageRoutes;
import com.app.youqu.stub.StandInServer;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.MessageActivity;
import com.app.youqu.view.activity.circle.ResourceLibraryActivity;
import com.app.youqu.view.activity.MemberCenterActivity;
import com.app.youqu.view.activity.message.NoticeMessageActivity;
import com.app.youqu.view.activity.message.OrderMessageActivity;
import com.app.youqu.view.activity.message.ServiceMessageActivity;
import com.app.youqu.view.activity.message.SystemMessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, system, order, notice and service messages with read status. */
public class MessageTest extends ScreenTestBase {

    @Test
    public void readingTheLastUnreadMessageClearsTheBadge() {
        login("u1002");
        // m7 is marked read before any screen loads, so the only read change this test makes is to
        // m6, which is asserted at the end.
        record("messages", "m7").put("isWatch", "Y");
        ResourceLibraryActivity library = start(ResourceLibraryActivity.class, null);
        ImageView badge = library.findViewById(R.id.title_more);
        // The badge first has to show icon_unnews; the same view is checked for icon_news after
        // the read.
        waitFor(() -> icon(badge) == R.mipmap.icon_unnews);
        click(badge);
        MessageActivity centre = next(library, MessageActivity.class);
        ListView rows = centre.findViewById(R.id.list_message);
        // The centre always lists four rows; index 2 is the system messages entry.
        waitFor(() -> rows.getCount() == 4);
        assertEquals("系统消息", ((TextView) row(rows, 2)).getText().toString());
        clickItem(rows, 2);
        SystemMessageActivity system = next(centre, SystemMessageActivity.class);

        ListView messages = system.findViewById(R.id.list_message);
        waitFor(() -> messages.getCount() == 1);
        View message = row(messages, 0);
        assertEquals("欢迎使用", text(message, R.id.tv_title));
        assertEquals(View.VISIBLE, message.findViewById(R.id.view_unread_tip).getVisibility());
        // The centre's current adapter is kept so a later reload of its rows can be seen as a new
        // adapter instance.
        ListAdapter shown = rows.getAdapter();
        click(message.findViewById(R.id.rl));
        assertEquals(EnvironmentCaseDetailsActivity.class.getName(), shadowOf(system).getNextStartedActivity().getComponent().getClassName());
        // The row is fetched again because the list redraws it; its unread tip has to be gone
        // straight after the tap.
        assertEquals(View.GONE, row(messages, 0).findViewById(R.id.view_unread_tip).getVisibility());
        // This only passes once the centre, still alive behind the system screen, has reloaded its
        // list after the read.
        waitFor(() -> rows.getAdapter() != shown);
        assertEquals("Y", record("messages", "m6").getString("isWatch"));

        // Resuming the library screen makes it ask for the badge state again, which by now has no
        // unread message.
        resume(library);
        waitFor(() -> icon(badge) == R.mipmap.icon_news);
    }

    @Test
    public void orderMessagesOpenOnlyTheirLinkAndAreMarkedRead() {
        login("u1001");
        // A new unread order message with a link is added before the screen opens; it is listed
        // above the existing shipped-order message m3.
        JSONObject signed = new JSONObject();
        signed.put("id", "m9");
        signed.put("userId", "u1001");
        signed.put("ctype", "deal");
        signed.put("msgTitle", "订单已签收");
        signed.put("msgContent", "您的订单已签收。");
        signed.put("createTime", "2024-03-07 09:00:00");
        signed.put("isWatch", "N");
        signed.put("msgUrl", server.baseUrl() + "h5/order/9");
        signed.put("skipType", "");
        server.data.getJSONArray("messages").add(signed);
        OrderMessageActivity orders = next(centre(0), OrderMessageActivity.class);
        ListView messages = orders.findViewById(R.id.list_message);
        waitFor(() -> messages.getCount() == 2);
        assertEquals("订单已签收 订单已发货", text(row(messages, 0), R.id.tv_title) + " " + text(row(messages, 1), R.id.tv_title));

        // The second row, m3, has no link: tapping it starts nothing.
        click(row(messages, 1).findViewById(R.id.rl));
        assertNull(shadowOf(orders).getNextStartedActivity());
        click(row(messages, 0).findViewById(R.id.rl));
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(EnvironmentCaseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/order/9", detail.getStringExtra("detailsUrl"));
        waitFor(() -> "Y".equals(record("messages", "m9").getString("isWatch")));
        // m3 stays unread, so only the message whose link was followed is marked read.
        assertEquals("N", record("messages", "m3").getString("isWatch"));
    }

    @Test
    public void noticesOpenTheirPagesAndAreMarkedRead() {
        login("u1001");
        NoticeMessageActivity notices = next(centre(3), NoticeMessageActivity.class);
        ListView messages = notices.findViewById(R.id.list_message);
        waitFor(() -> messages.getCount() == 2);
        click(row(messages, 0).findViewById(R.id.rl));
        // The first notice opens the member centre, not a web page, and is still marked read.
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> "Y".equals(record("messages", "m4").getString("isWatch")));

        click(row(messages, 1).findViewById(R.id.rl));
        Intent coupon = shadowOf(notices).getNextStartedActivity();
        assertEquals(EnvironmentCaseDetailsActivity.class.getName(), coupon.getComponent().getClassName());
        // The coupon notice's page address ends with the logged-in user's id.
        assertEquals("http://www.app.example:8080/dist/index.html#/kinderWelfare/u1001", coupon.getStringExtra("detailsUrl"));
    }

    @Test
    public void onlineServiceOpensTheServiceScreen() {
        login("u1001");
        ServiceMessageActivity service = next(centre(1), ServiceMessageActivity.class);
        assertEquals("客服消息", text(service, R.id.text_title));
        // The back button finishes the service screen without starting another one.
        click(service, R.id.button_backward);
        assertTrue(service.isFinishing());
    }

    @Test
    public void systemMessagesShowNoListAndAskAgainForAFailedPage() {
        // Row 2 of the centre is system messages; the path is the list request that the route
        // overrides.
        pagesAfterFailures(2, "system", "data/json/getSystemMsgList", SystemMessageActivity.class);
    }

    @Test
    public void orderMessagesShowNoListAndAskAgainForAFailedPage() {
        pagesAfterFailures(0, "deal", "data/json/getDealMsgList", OrderMessageActivity.class);
    }

    @Test
    public void noticesShowNoListAndAskAgainForAFailedPage() {
        pagesAfterFailures(3, "notice", "data/json/getNoticeMsgList", NoticeMessageActivity.class);
    }

    /**
     * With 21 messages of a kind: an answer without a list shows the empty view; a failed second
     * page ends the footer's spinner, and the next swipe asks for the second page again.
     */
    private void pagesAfterFailures(int row, String ctype, String path, Class<? extends Activity> type) {
        // u1003 is used because the 21 messages added below are the whole of its list for this
        // kind.
        login("u1003");
        // i runs from 10 to 30, giving 21 messages. Two-digit values keep the seconds in
        // createTime well formed, from 10:00:10 to 10:00:30.
        for (int i = 10; i < 31; i++) {
            JSONObject m = new JSONObject();
            m.put("id", ctype + i);
            m.put("userId", "u1003");
            m.put("ctype", ctype);
            m.put("msgTitle", "消息" + i);
            m.put("msgContent", "");
            m.put("createTime", "2024-02-01 10:00:" + i);
            m.put("isWatch", "Y");
            m.put("msgUrl", "");
            m.put("skipType", "");
            server.data.getJSONArray("messages").add(m);
        }
        try {
            // The list request now answers with the success code but, as the empty text below
            // shows, no list.
            server.route(path, form -> StandInServer.fail(StandInServer.SUCCESS, "成功"));
            Activity empty = next(centre(row), type);
            // All three kinds expect this same empty text.
            waitFor(() -> "目前暂无通知消息".equals(text(empty, R.id.tv_nodate)));
            // The normal routes come back before a second screen is opened, so that screen loads
            // real pages.
            MessageRoutes.register(server);
            Activity screen = next(centre(row), type);
            ListView messages = screen.findViewById(R.id.list_message);
            SmartRefreshLayout refresh = screen.findViewById(R.id.smartRefreshLayout);
            // The first page holds 20 of the 21 messages.
            waitFor(() -> messages.getCount() == 20);
            // From here on, every list request fails with an IOException.
            server.route(path, form -> {
                throw new IOException("down");
            });
            swipeUp(refresh, messages);
            // Straight after the gesture the footer is loading; once the failure comes back it
            // returns to None.
            assertEquals(RefreshState.Loading, refresh.getState());
            waitFor(() -> refresh.getState() == RefreshState.None);
            MessageRoutes.register(server);
            swipeUp(refresh, messages);
            // Reaching 21 rows shows the second page was asked for again, not skipped, after the
            // failed attempt.
            waitFor(() -> messages.getCount() == 21);
        } finally {
            MessageRoutes.register(server);
        }
    }

    /** Scrolls the list to its end and draws a finger upwards: asks for the next page. */
    private static void swipeUp(View refresh, ListView list) {
        // Selecting the last item scrolls the list to its end, which the footer needs before it
        // will load more.
        list.setSelection(list.getCount() - 1);
        // Running queued main-looper work lets the scroll and layout finish before the touch
        // events arrive.
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        // Down at y 400 and up at y 100, 50 ms later, give an upward drag of 300 px with no move
        // events in between.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 100, 0);
        refresh.dispatchTouchEvent(down);
        refresh.dispatchTouchEvent(up);
        // Both events are obtained from the MotionEvent pool, so they are recycled once
        // dispatched.
        down.recycle();
        up.recycle();
    }

    /** The message centre, after tapping its row (0 orders, 1 online service, 2 system, 3 notices). */
    private MessageActivity centre(int row) {
        // Each call starts a new centre with no intent extras.
        MessageActivity centre = start(MessageActivity.class, null);
        ListView rows = centre.findViewById(R.id.list_message);
        // Tapping before all four rows exist would hit the wrong item or none.
        waitFor(() -> rows.getCount() == 4);
        clickItem(rows, row);
        return centre;
    }
}

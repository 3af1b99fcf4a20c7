/*
 * Exercises the personal pages built on ScreenTestBase: a user's home page with its paged post
 * list, deleting a post behind a confirm dialog, and the notice messages that lead to my posts or
 * to drafts. Tests add posts to the server data to force a second page, and simulate pull-up with
 * raw touch events on the SmartRefreshLayout. The failing-page test swaps the post-list route, and
 * the @After method restores the default routes whatever a test changed.
 */
package com.app.youqu.circle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.stub.CircleRoutes;
import com.app.youqu.stub.StandInServer;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.circle.PersonalHomePageActivity;
import com.app.youqu.view.activity.circle.UnpublishedActivity;
import com.app.youqu.view.activity.message.NoticeMessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A user's page and deleting my post, my posts tab, drafts. */
public class PersonalTest extends ScreenTestBase {

    @After
    public void restoreRoutes() {
        CircleRoutes.register(server);
    }

    @Test
    public void myPageDeletesMyPostAndOpensDrafts() {
        login("u1001");
        // With no intent, the page shows the logged-in user's own posts.
        PersonalHomePageActivity page = start(PersonalHomePageActivity.class, null);
        ListView posts = page.findViewById(R.id.list_dynamic);
        waitFor(() -> posts.getCount() == 1);
        assertEquals("王园长 草稿箱", text(page, R.id.tv_name) + " " + text(page, R.id.text_edit));

        // Deleting goes through the confirm dialog and removes post 1 from the server data.
        click(row(posts, 0).findViewById(R.id.img_more));
        confirm();
        waitFor(() -> "删除成功".equals(lastToast()));
        assertEquals(0, posts.getCount());
        assertNull(record("posts", "1"));

        click(page, R.id.text_edit);
        assertEquals(UnpublishedActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUsersPageLoadsItsNextPage() {
        login("u1001");
        JSONArray all = server.data.getJSONArray("posts");
        // Eleven posts, with ids 110 to 120, are added for u1003, so the list no longer fits on
        // one page.
        for (int i = 10; i < 21; i++) {
            JSONObject post = new JSONObject();
            post.put("id", String.valueOf(100 + i));
            post.put("userId", "u1003");
            post.put("topicId", "2");
            post.put("content", "主题墙第" + i + "天");
            post.put("authStatus", "Y");
            post.put("createTime", "2024-04-" + i + " 09:00:00");
            all.add(post);
        }
        Intent intent = new Intent().putExtra("type", 1).putExtra("userId", "u1003").putExtra("nickName", "张主任");
        PersonalHomePageActivity page = start(PersonalHomePageActivity.class, intent);
        ListView posts = page.findViewById(R.id.list_dynamic);
        // The first page holds ten rows.
        waitFor(() -> posts.getCount() == 10);

        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);
        // Scrolling to the end lets the upward drag load the next page instead of refreshing.
        page.findViewById(R.id.scrollView).scrollTo(0, Integer.MAX_VALUE / 2);
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // The second page brings the last two posts, 12 in all, and u1003's own post from the
        // fixture comes last.
        waitFor(() -> posts.getCount() == 12);
        assertEquals("用废旧纸箱做了一面主题墙。", text(row(posts, 11), R.id.tv_content));
    }

    @Test
    public void approvedNoticeOpensMyPostsTab() {
        login("u1002");
        NoticeMessageActivity notices = start(NoticeMessageActivity.class, null);
        ListView list = notices.findViewById(R.id.list_message);
        waitFor(() -> list.getCount() == 2);
        assertEquals("动态审核通过", text(row(list, 0), R.id.tv_title));
        click(row(list, 0).findViewById(R.id.rl));
        // The approval notice opens Main on the circle tab, showing my posts.
        MainActivity main = next(notices, MainActivity.class);

        ListView mine = main.findViewById(R.id.list_circle);
        waitFor(() -> mine.getCount() == 2);
        assertEquals(View.VISIBLE, mine.getVisibility());
        assertEquals("李老师", text(main, R.id.tv_name));
        assertEquals("雨后踩水坑，孩子们笑得好开心。", text(row(mine, 1), R.id.tv_content));
        click(main, R.id.btn_unrelease);
        assertEquals(UnpublishedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedNoticeOpensDraftsWhereTheDraftIsDeleted() {
        login("u1002");
        NoticeMessageActivity notices = start(NoticeMessageActivity.class, null);
        ListView list = notices.findViewById(R.id.list_message);
        waitFor(() -> list.getCount() == 2);
        click(row(list, 1).findViewById(R.id.rl));
        // The refusal notice opens the drafts screen.
        UnpublishedActivity drafts = next(notices, UnpublishedActivity.class);

        ListView posts = drafts.findViewById(R.id.list_circle);
        waitFor(() -> posts.getCount() == 1);
        assertEquals("草稿箱", text(drafts, R.id.text_title));
        assertEquals("我的共读记录，等待审核。", text(row(posts, 0), R.id.tv_content));
        click(row(posts, 0).findViewById(R.id.img_more));
        confirm();
        waitFor(() -> "删除成功".equals(lastToast()));
        assertEquals(0, posts.getCount());
        // Deleting the draft removes post 6 from the server data.
        assertNull(record("posts", "6"));
    }

    @Test
    public void myPostsTabAsksAgainForAPageThatFailed() {
        login("u1005");
        // Eleven posts for u1005, with ids 210 to 220, make the first page full at ten, leaving
        // one for the second page.
        for (int i = 10; i < 21; i++) {
            JSONObject post = new JSONObject();
            post.put("id", "2" + i);
            post.put("userId", "u1005");
            post.put("topicId", "1");
            post.put("content", "第" + i + "条");
            post.put("authStatus", "Y");
            post.put("createTime", "2024-01-" + i + " 09:00:00");
            server.data.getJSONArray("posts").add(post);
        }
        MainActivity main = start(MainActivity.class, new Intent().putExtra("type", "circle"));
        ListView mine = main.findViewById(R.id.list_circle);
        waitFor(() -> mine.getCount() == 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) mine.getParent();
        // Selecting the last row and draining the looper puts the list at its end, so the drag
        // asks for more.
        mine.setSelection(9);
        ShadowLooper.idleMainLooper();
        server.route("course/json/getCircleDynamicList", f -> StandInServer.fail(20000, "系统繁忙"));
        drag(refresh);
        // A refusal ends the load and shows its message.
        waitFor(() -> refresh.getState() == RefreshState.None && "系统繁忙".equals(lastToast()));
        server.route("course/json/getCircleDynamicList", f -> {
            throw new IllegalStateException("down");
        });
        drag(refresh);
        // A thrown handler also ends the load, this time with a different toast.
        waitFor(() -> refresh.getState() == RefreshState.None && !"系统繁忙".equals(lastToast()));
        CircleRoutes.register(server);
        drag(refresh);
        // Once the route works again, the same second page is requested and adds the one missing
        // post, so the failed attempts did not skip it.
        waitFor(() -> mine.getCount() == 11);
        assertEquals("第10条", text(row(mine, 10), R.id.tv_content));
    }

    /** A finger drawn upwards over a refresh layout whose content is at its end: asks for the next page. */
    private static void drag(View refresh) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }

    /**
     * Checks that the newest alert is the delete confirmation, then presses its positive button.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除此条幼圈", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}

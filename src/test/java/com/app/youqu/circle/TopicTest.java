/*
 * Walks the circle topic screens as user u1003. It covers the all-topics list, a topic's posts
 * with likes, photo pager and author page, reporting a post, joining a topic and publishing with
 * photos, picking a topic through SearchTopicActivity, and recovering from failed list requests.
 * Most tests reach a screen the way a user would: allTopics opens MainActivity on its circle page
 * and taps 全部话题, and topic finds a topic by id in that list and taps it. Assertions read both the
 * views and server.data's posts, topics and accusations arrays. The @After hook registers
 * CircleRoutes again to undo any failing route.
 */
package com.app.youqu.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.bean.CircleTopicBean;
import com.app.youqu.stub.CircleRoutes;
import com.app.youqu.stub.StandInServer;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.circle.AllTopicActivity;
import com.app.youqu.view.activity.circle.PersonalHomePageActivity;
import com.app.youqu.view.activity.circle.ReleaseCircleActivity;
import com.app.youqu.view.activity.circle.SearchTopicActivity;
import com.app.youqu.view.activity.circle.TopicDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the circle page's 全部话题 row: topics, a topic's posts, reports, joining a topic and publishing. */
public class TopicTest extends ScreenTestBase {

    @Before
    public void signIn() {
        login("u1003");
    }

    @After
    public void restoreRoutes() {
        CircleRoutes.register(server);
    }

    @Test
    public void allTopicsOpenTheTappedTopic() {
        AllTopicActivity all = allTopics();
        ListView list = all.findViewById(R.id.list_topic);
        // Each topic row is itself a TextView holding the topic's name.
        assertEquals("绘本共读", ((TextView) row(list, 0)).getText().toString());
        clickItem(list, 2);
        Intent intent = shadowOf(all).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The third row carries topic id "1", so list order is not id order. topic(id) searches
        // for the id for that reason.
        assertEquals("1", intent.getStringExtra("id"));
    }

    @Test
    public void topicShowsItsPostsLikesPhotosAndAuthors() {
        TopicDetailsActivity topic = topic("1");
        ListView posts = topic.findViewById(R.id.list_dynamic);
        // Waiting for both the rows and the header title means the posts and the topic details
        // have both reached the screen.
        waitFor(() -> posts.getCount() == 2 && "户外游戏分享".equals(text(topic, R.id.tv_title)));
        assertEquals("2条", text(topic, R.id.tv_num));

        View post = row(posts, 0);
        assertEquals("雨后踩水坑，孩子们笑得好开心。", text(post, R.id.tv_content));
        assertEquals("1", text(post, R.id.tv_like_count));
        click(post.findViewById(R.id.ll_like));
        // The count changes at once on tap, while the server's likes array is polled until it
        // holds the user. The second tap undoes both.
        assertEquals("2", text(post, R.id.tv_like_count));
        waitFor(() -> likes("2").contains("u1003"));
        click(post.findViewById(R.id.ll_like));
        assertEquals("1", text(post, R.id.tv_like_count));
        waitFor(() -> !likes("2").contains("u1003"));

        AdapterView<?> pictures = row(posts, 1).findViewById(R.id.grid_pic);
        // Tapping the second picture of the second post opens a dialog. Its content view's first
        // child is a ViewPager holding both photos, opened at index 1.
        clickItem(pictures, 1);
        Dialog pager = ShadowDialog.getLatestDialog();
        ViewPager photos = (ViewPager) ((ViewGroup) pager.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());

        click(post.findViewById(R.id.img_avatar));
        // The first post's avatar leads to its author's page, which lists that author's two posts.
        PersonalHomePageActivity author = next(topic, PersonalHomePageActivity.class);
        ListView authorPosts = author.findViewById(R.id.list_dynamic);
        waitFor(() -> authorPosts.getCount() == 2);
        assertEquals("李老师", text(author, R.id.tv_name));
        assertEquals("自然角的绿植终于发芽了。", text(row(authorPosts, 0), R.id.tv_content));
        // The edit control stays hidden on this author's page.
        assertEquals(View.GONE, author.findViewById(R.id.text_edit).getVisibility());
    }

    @Test
    public void reportNeedsAReasonThenReachesTheServer() {
        TopicDetailsActivity topic = topic("2");
        ListView posts = topic.findViewById(R.id.list_dynamic);
        // The screen fetches the report reasons itself, and reasons(topic) reads that list through
        // reflection. Waiting for four reasons means the dialog will have radio buttons to offer.
        waitFor(() -> posts.getCount() == 2 && reasons(topic).size() == 4);
        click(row(posts, 1).findViewById(R.id.img_more));
        // The more button shows a PopupWindow, and its first item opens the report dialog.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.menu_item1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup reasons = dialog.findViewById(R.id.rg_accusation);
        assertEquals(4, reasons.getChildCount());

        click(dialog.findViewById(R.id.btn_submit));
        assertEquals("请选择举报原因", lastToast());
        // Submitting with no reason chosen only toasts. The dialog stays open so a reason can
        // still be picked.
        assertTrue(dialog.isShowing());

        click(reasons.getChildAt(0));
        click(dialog.findViewById(R.id.btn_submit));
        waitFor(() -> "举报成功".equals(lastToast()));
        JSONObject report = server.data.getJSONArray("accusations").getJSONObject(0);
        // The stored report joins four fields: reporter u1003, post 3, byAccusationerId u1003, and
        // the first reason's text.
        assertEquals("u1003 3 u1003 广告骚扰", report.getString("userId") + " " + report.getString("dynamicId")
                + " " + report.getString("byAccusationerId") + " " + report.getString("content"));
    }

    @Test
    public void unknownTopicCannotBeJoined() {
        // the topic is removed after the list was shown
        AllTopicActivity all = allTopics();
        // Topic 1 is deleted after the list has shown it, so the details request fails for a topic
        // the list still offers.
        JSONObject gone = record("topics", "1");
        server.data.getJSONArray("topics").remove(gone);
        clickItem((ListView) all.findViewById(R.id.list_topic), 2);
        TopicDetailsActivity topic = next(all, TopicDetailsActivity.class);
        // The screen toasts that the topic is missing, yet its two posts still load from their own
        // request.
        waitFor(() -> "话题不存在".equals(lastToast()) && ((ListView) topic.findViewById(R.id.list_dynamic)).getCount() == 2);
        // Putting the topic back does not help. The screen keeps the result of its earlier load,
        // so partake is refused and no activity starts.
        server.data.getJSONArray("topics").add(gone);
        click(topic, R.id.btn_partake);
        assertEquals("该话题不支持立即参与", lastToast());
        assertNull(shadowOf(topic).getNextStartedActivity());
    }

    @Test
    public void joiningATopicPublishesAPostWithPhotos() throws Exception {
        TopicDetailsActivity topic = topic("2");
        waitFor(() -> "环创小妙招".equals(text(topic, R.id.tv_title)));
        click(topic, R.id.btn_partake);
        ReleaseCircleActivity release = next(topic, ReleaseCircleActivity.class);
        // The chosen topic arrives as a single chip showing its name between # marks.
        assertEquals("#环创小妙招#", chip(release));

        click(release, R.id.text_edit);
        // Publishing with no text and no picture is refused with a toast.
        assertEquals("请输入内容或添加图片", lastToast());

        ((EditText) release.findViewById(R.id.edt_content)).setText("秋天的树叶拼贴画");
        byte[][] photos = {"photo-one".getBytes(StandardCharsets.UTF_8), "photo-two".getBytes(StandardCharsets.UTF_8)};
        click(release, R.id.img_addPic);
        // The add-picture button starts an ACTION_GET_CONTENT picker for a result.
        ShadowActivity.IntentForResult pick = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        ClipData picked = null;
        // The first URI seeds the ClipData and the second is added as an item, giving a two-item
        // clip like a multi-select picker returns. Each URI's bytes are registered on the shadow
        // resolver so the screen can read them.
        for (int i = 0; i < photos.length; i++) {
            Uri uri = Uri.parse("content://picker/photo/" + i);
            shadowOf(release.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photos[i]));
            if (picked == null) {
                picked = ClipData.newRawUri("", uri);
            } else {
                picked.addItem(new ClipData.Item(uri));
            }
        }
        Intent data = new Intent();
        data.setClipData(picked);
        shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK, data);
        assertEquals(View.VISIBLE, release.findViewById(R.id.grid_addphoto).getVisibility());

        click(release, R.id.text_edit);
        // Publishing uploads the photos, posts, and then finishes the screen, so the wait covers
        // the whole chain.
        waitFor(release::isFinishing);
        assertEquals("发布成功", lastToast());
        JSONObject post = newest();
        assertEquals("2 秋天的树叶拼贴画 u1003", post.getString("topicId") + " " + post.getString("content") + " " + post.getString("userId"));
        JSONArray urls = post.getJSONArray("picUrlList");
        assertEquals(2, urls.size());
        byte[][] stored = new byte[2][];
        for (int i = 0; i < 2; i++) {
            assertTrue(urls.getString(i).startsWith(server.baseUrl() + "files/"));
            // Each stored URL is fetched from the server's files/ path to compare its bytes with
            // what was picked.
            try (InputStream in = new URL(urls.getString(i)).openStream()) {
                stored[i] = in.readAllBytes();
            }
        }
        // The downloads are sorted by text so the check does not depend on upload order;
        // "photo-one" sorts before "photo-two", matching photos.
        Arrays.sort(stored, (a, b) -> new String(a, StandardCharsets.UTF_8).compareTo(new String(b, StandardCharsets.UTF_8)));
        assertArrayEquals(photos, stored);
    }

    @Test
    public void aTopicPickedBySearchGoesWithThePost() {
        // The screen starts with topic 1 already chosen, so the search result must replace it.
        Intent intent = new Intent().putExtra("topicStr", "户外游戏分享").putExtra("topicId", "1");
        ReleaseCircleActivity release = start(ReleaseCircleActivity.class, intent);
        click(release, R.id.rl_topic);
        ShadowActivity.IntentForResult request = shadowOf(release).getNextStartedActivityForResult();
        // The search screen is started with the exact intent the release screen asked for, so its
        // result can be delivered back.
        SearchTopicActivity search = start(SearchTopicActivity.class, request.intent);
        ListView found = search.findViewById(R.id.list_topic);
        waitFor(() -> found.getCount() == 3);
        EditText query = search.findViewById(R.id.edt_search);
        query.setText("绘本");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> found.getCount() == 1);
        clickItem(found, 0);
        // Picking a topic finishes the search screen with the topic's name in "str" and its id in
        // "id".
        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("绘本共读 3", result.getStringExtra("str") + " " + result.getStringExtra("id"));

        // The result goes back with the search screen's own result code, as the system would
        // deliver it.
        shadowOf(release).receiveResult(request.intent, shadowOf(search).getResultCode(), result);
        assertEquals("#绘本共读#", chip(release));
        ((EditText) release.findViewById(R.id.edt_content)).setText("共读《猜猜我有多爱你》");
        click(release, R.id.text_edit);
        waitFor(release::isFinishing);
        assertEquals("3", newest().getString("topicId"));
        // With no photo picked, the post's picUrlList is empty.
        assertFalse(newest().getJSONArray("picUrlList").size() > 0);
    }

    @Test
    public void aFailedRefreshOfTopicsStopsItsSpinner() {
        AllTopicActivity all = allTopics();
        SmartRefreshLayout refresh = all.findViewById(R.id.smartRefreshLayout);
        server.route("course/json/getCircleTopicList", f -> StandInServer.fail(20000, "系统繁忙"));
        // A drag from y=100 down to y=1100 at the top of the list asks for a reload.
        drag(refresh, 100, 1100);
        waitFor(() -> refresh.getState() == RefreshState.None && "系统繁忙".equals(lastToast()));
        server.route("course/json/getCircleTopicList", f -> {
            throw new IllegalStateException("down");
        });
        drag(refresh, 100, 1100);
        waitFor(() -> refresh.getState() == RefreshState.None && "网络异常，请稍后再试".equals(lastToast()));
        CircleRoutes.register(server);
        drag(refresh, 100, 1100);
        waitFor(() -> refresh.getState() == RefreshState.None);
        // Three rows after the last reload show that the list was replaced, not appended to.
        assertEquals(3, ((ListView) all.findViewById(R.id.list_topic)).getCount());
    }

    @Test
    public void aPageOfPostsThatFailedIsAskedForAgain() {
        // Ten more posts for topic 3, ids 110 to 119 by u1005, dated January 10 to 19, give the
        // topic a second page.
        for (int i = 10; i < 20; i++) {
            JSONObject post = new JSONObject();
            post.put("id", "1" + i);
            post.put("userId", "u1005");
            post.put("topicId", "3");
            post.put("content", "第" + i + "条");
            post.put("authStatus", "Y");
            post.put("createTime", "2024-01-" + i + " 09:00:00");
            server.data.getJSONArray("posts").add(post);
        }
        TopicDetailsActivity topic = topic("3");
        ListView posts = topic.findViewById(R.id.list_dynamic);
        waitFor(() -> posts.getCount() == 10);
        SmartRefreshLayout refresh = topic.findViewById(R.id.smartRefreshLayout);
        server.route("course/json/getCircleDynamicList", f -> {
            throw new IllegalStateException("down");
        });
        // Scrolling to the end and dragging upward from y=400 to y=100 asks for page two.
        topic.findViewById(R.id.scrollView).scrollTo(0, Integer.MAX_VALUE / 2);
        drag(refresh, 400, 100);
        waitFor(() -> refresh.getState() == RefreshState.None && "网络异常，请稍后再试".equals(lastToast()));
        CircleRoutes.register(server);
        drag(refresh, 400, 100);
        waitFor(() -> posts.getCount() > 10);
        // The test expects the seeded post with the earliest date, 第10条, as the bottom row once
        // page two has arrived.
        assertEquals("第10条", text(row(posts, posts.getCount() - 1), R.id.tv_content));
    }

    /** A finger drawn over a refresh layout: downwards at its top reloads, upwards at its end loads more. */
    private static void drag(View refresh, int fromY, int toY) {
        // The three events share one timestamp and all sit at x=10. The move and the up both land
        // on toY.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }

    /** The circle page, opened as a notice opens it, and a tap on its 全部话题 row. */
    private AllTopicActivity allTopics() {
        // The "type" extra "circle" opens MainActivity on its circle page, where the 全部话题 row is.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("type", "circle"));
        click(main, R.id.tv_alltopic);
        AllTopicActivity all = next(main, AllTopicActivity.class);
        ListView list = all.findViewById(R.id.list_topic);
        waitFor(() -> list.getCount() == 3);
        return all;
    }

    /** A tap on the topic in the list of all topics. */
    private TopicDetailsActivity topic(String id) {
        AllTopicActivity all = allTopics();
        ListView list = all.findViewById(R.id.list_topic);
        int i = 0;
        // Scans the adapter until the topic id matches. The id must be in the list.
        while (!id.equals(((CircleTopicBean.ResultObjectBean) list.getAdapter().getItem(i)).getId())) {
            i++;
        }
        clickItem(list, i);
        return next(all, TopicDetailsActivity.class);
    }

    /** The report reasons the screen has received (it offers them when the report dialog opens). */
    private static List<?> reasons(TopicDetailsActivity topic) {
        try {
            Field field = TopicDetailsActivity.class.getDeclaredField("accusationList");
            field.setAccessible(true);
            return (List<?>) field.get(topic);
        } catch (ReflectiveOperationException e) {
            // A reflection failure is turned into an AssertionError, so the test fails instead of
            // returning nothing.
            throw new AssertionError(e);
        }
    }

    private static String chip(ReleaseCircleActivity release) {
        RecyclerView topics = release.findViewById(R.id.cycv_topic);
        RecyclerView.Adapter adapter = topics.getAdapter();
        // Asserts there is exactly one chip, then creates a holder for view type 0 and binds
        // position 0 by hand to read its text.
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(topics, 0);
        adapter.bindViewHolder(holder, 0);
        return ((TextView) holder.itemView).getText().toString();
    }

    private static JSONArray likes(String postId) {
        return record("posts", postId).getJSONArray("likes");
    }

    private static JSONObject newest() {
        JSONArray posts = server.data.getJSONArray("posts");
        // The newest post is the last one in the posts array.
        return posts.getJSONObject(posts.size() - 1);
    }
}

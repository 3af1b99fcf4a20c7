/*
 * Drives the resource bank tab of MainActivity, ResourceLibraryActivity, ResourceListActivity and
 * WebActivity under Robolectric against the test server. It checks the intents each tap starts,
 * the rows each list shows, how paging recovers after a failed page request, and a WeChat share
 * that goes out and comes back. Each test signs in as u1001 first. The @After hook deletes the
 * articles seedArticles added and registers CircleRoutes again, so neither seeded data nor a
 * failing route reaches the next test. The paging tests move the content to its end and then call
 * drag, which sends a synthetic upward swipe to the SmartRefreshLayout.
 */
package com.app.youqu.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.h5interactive.H5Interface;
import com.app.youqu.stub.CircleRoutes;
import com.app.youqu.stub.StandInServer;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.MessageActivity;
import com.app.youqu.view.activity.circle.ResourceLibraryActivity;
import com.app.youqu.view.activity.circle.ResourceListActivity;
import com.app.youqu.view.activity.web.WebActivity;
import com.app.youqu.wxapi.WXEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The resource bank tab, the resource library and its lists, the web page and sharing. */
public class ResourceTest extends ScreenTestBase {

    @Before
    public void signIn() {
        login("u1001");
    }

    @After
    public void restoreStandIn() {
        // Only ids starting with "x" are removed, which is the prefix seedArticles gives its
        // articles. For a test that seeded nothing this removes nothing.
        server.data.getJSONArray("news").removeIf(n -> ((JSONObject) n).getString("id").startsWith("x"));
        // Routes that a failure test replaced through server.route are restored by registering the
        // circle routes again.
        CircleRoutes.register(server);
    }

    @Test
    public void resourceBankTabShowsBannerHotListAndCategories() {
        MainActivity main = start(MainActivity.class, null);
        View tab = resourceTab(main);
        ListView hot = tab.findViewById(R.id.list_recommend);
        XBanner banner = tab.findViewById(R.id.banner);
        // The banner's first child is cast to its ViewPager. Its adapter is null until banner data
        // has been set, which is why the wait below also checks for it.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The hot list and the banner fill separately, so the test waits for both before asserting
        // on either.
        waitFor(() -> hot.getCount() == 8 && pages.getAdapter() != null);
        assertEquals("新教师入职培训课", text(row(hot, 0), R.id.tv_title));

        clickItem(hot, 0);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        // The three extras are joined with spaces so that one assertion checks all of them. For
        // news 7 the page URL and the share URL both start with the server's base URL, and isShare
        // is "Y".
        assertEquals(server.baseUrl() + "h5/news/7 " + server.baseUrl() + "h5/news/share/7 Y",
                article.getStringExtra("baseUrl") + " " + article.getStringExtra("shareUrl") + " " + article.getStringExtra("isShare"));

        assertEquals(3, pages.getAdapter().getCount());
        // instantiateItem builds the page view for position 1, the second of the three adverts.
        // Clicking it must open advert 2 with its title.
        click((View) pages.getAdapter().instantiateItem(pages, 1));
        Intent advert = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("园长管理课堂 " + server.baseUrl() + "h5/advert/2", advert.getStringExtra("title") + " " + advert.getStringExtra("baseUrl"));

        // The second grid cell opens the case details screen with a fixed URL ending in u1001, so
        // that URL takes the user id saved by login.
        clickItem(tab.findViewById(R.id.grid_option), 1);
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(EnvironmentCaseDetailsActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("http://www.app.example:8080/dist/index.html#/newsList/gl/u1001", category.getStringExtra("detailsUrl"));
    }

    @Test
    public void aTouristIsAskedToSignInInsteadOfReading() {
        MainActivity main = start(MainActivity.class, null);
        ListView hot = resourceTab(main).findViewById(R.id.list_recommend);
        waitFor(() -> hot.getCount() == 8);
        // The tourist type is changed only after the list has loaded, so only the tap itself is
        // gated. No activity starts and a dialog asks the user to sign in. destroyScreens resets
        // the type afterwards.
        UserPermissionsUtils.setTouristType(UserPermissionsUtils.NO_LOGIN_TOURIST);
        clickItem(hot, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("请登录账号后操作", text(tip.getWindow().getDecorView(), R.id.message_content));
    }

    @Test
    public void libraryCategoryListsAndSearchesArticles() {
        ResourceLibraryActivity library = start(ResourceLibraryActivity.class,
                openedFromWebPage(ResourceLibraryActivity.class, H5Interface::openResourceLibrary));
        ListView categories = library.findViewById(R.id.list_resource);
        ImageView news = library.findViewById(R.id.title_more);
        // The wait for four categories plus the icon resource becoming R.mipmap.icon_unnews makes
        // sure both loads have reached the screen before anything is clicked.
        waitFor(() -> categories.getCount() == 4 && icon(news) == R.mipmap.icon_unnews);
        assertEquals("资讯 干货", text(row(categories, 0), R.id.tv_title) + " " + text(row(categories, 1), R.id.tv_title));
        click(news);
        assertEquals(MessageActivity.class.getName(), shadowOf(library).getNextStartedActivity().getComponent().getClassName());

        clickItem(categories, 1);
        ResourceListActivity list = next(library, ResourceListActivity.class);
        ListView articles = list.findViewById(R.id.list_resource);
        waitFor(() -> articles.getCount() == 2);
        assertEquals("区角活动组织技巧", text(row(articles, 0), android.R.id.text1));
        EditText search = list.findViewById(R.id.edt_search);
        // Setting the text does not search on its own. The IME search action triggers the request,
        // which narrows the two articles to one.
        search.setText("家园");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> articles.getCount() == 1);
        clickItem(articles, 0);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("资讯详情 " + server.baseUrl() + "h5/news/4 " + server.baseUrl() + "h5/news/share/4 Y", page.getStringExtra("title") + " "
                + page.getStringExtra("baseUrl") + " " + page.getStringExtra("shareUrl") + " " + page.getStringExtra("isShare"));
    }

    @Test
    public void aFailedPageOfHotArticlesIsAskedForAgain() {
        // With twelve extra articles the first page fills to 10 rows and a second page exists,
        // which is the page made to fail.
        seedArticles();
        View tab = resourceTab(start(MainActivity.class, null));
        ListView hot = tab.findViewById(R.id.list_recommend);
        waitFor(() -> hot.getCount() == 10);
        SmartRefreshLayout refresh = tab.findViewById(R.id.smartRefresh);
        // Scrolling the scroll view to its end makes an upward drag mean "load more" rather than
        // "refresh".
        tab.findViewById(R.id.scrollView).scrollTo(0, Integer.MAX_VALUE / 2);
        // First failure: the server answers with code 20000 and a message. The screen must toast
        // that message and bring the load-more state back to None.
        server.route("data/json/getHotRecommend", f -> StandInServer.fail(20000, "系统繁忙"));
        drag(refresh);
        waitFor(() -> refresh.getState() == RefreshState.None && "系统繁忙".equals(lastToast()));
        // Second failure: the route throws instead of answering, and the screen must fall back to
        // its generic network error toast.
        server.route("data/json/getHotRecommend", f -> {
            throw new IllegalStateException("down");
        });
        drag(refresh);
        waitFor(() -> refresh.getState() == RefreshState.None && "网络异常，请稍后再试".equals(lastToast()));
        CircleRoutes.register(server);
        drag(refresh);
        // Twenty rows after two failed attempts show that the retry still asked for page two. The
        // failures did not move the page counter forward.
        waitFor(() -> hot.getCount() == 20);
        // If hot articles run from most to least viewed, page one holds the eight original rows
        // plus 培训第21课 and 第20课. Page two then starts with 培训第19课 at row 10.
        assertEquals("培训第19课", text(row(hot, 10), R.id.tv_title));
    }

    @Test
    public void aFailedPageOfACategoryIsAskedForAgain() {
        seedArticles();
        ResourceLibraryActivity library = start(ResourceLibraryActivity.class,
                openedFromWebPage(ResourceLibraryActivity.class, H5Interface::openResourceLibrary));
        ListView categories = library.findViewById(R.id.list_resource);
        waitFor(() -> categories.getCount() == 4);
        // The fourth category is the one whose list the seeded 培训 articles extend.
        clickItem(categories, 3);
        ResourceListActivity list = next(library, ResourceListActivity.class);
        ListView articles = list.findViewById(R.id.list_resource);
        waitFor(() -> articles.getCount() == 10);
        SmartRefreshLayout refresh = list.findViewById(R.id.smart_refresh_layout);
        // Selecting the last row and running the looper puts the list at its end before the drag.
        articles.setSelection(9);
        ShadowLooper.idleMainLooper();
        server.route("course/json/getNewsList", f -> StandInServer.fail(20000, "系统繁忙"));
        drag(refresh);
        waitFor(() -> refresh.getState() == RefreshState.None && "系统繁忙".equals(lastToast()));
        CircleRoutes.register(server);
        drag(refresh);
        // 14 rows are the ten of page one plus the four left over. If the list runs newest first,
        // the two original articles and 培训第21课 down to 第14课 fill page one, so page two opens with
        // 第13课.
        waitFor(() -> articles.getCount() == 14);
        assertEquals("培训第13课", text(row(articles, 10), android.R.id.text1));
    }

    @Test
    public void theLibraryHoldsOneCategoryListAfterItIsRecreated() {
        // The controller is built here rather than through start, so it is not in started and this
        // test must tear it down itself.
        ActivityController<ResourceLibraryActivity> library = Robolectric.buildActivity(ResourceLibraryActivity.class,
                openedFromWebPage(ResourceLibraryActivity.class, H5Interface::openResourceLibrary)).setup();
        library.recreate();
        ShadowLooper.idleMainLooper();
        // After recreate, a count above one would mean two children sit in R.id.fgt_contain: one
        // restored from saved state and one added again.
        int lists = ((ViewGroup) library.get().findViewById(R.id.fgt_contain)).getChildCount();
        // The count is read before teardown, and the assertion runs after it, so a failing
        // assertion does not leave the activity alive.
        library.pause().stop().destroy();
        assertEquals(1, lists);
    }

    @Test
    public void webPageSharesToWeChat() throws Exception {
        Intent intent = new Intent().putExtra("title", "资讯详情").putExtra("baseUrl", server.baseUrl() + "h5/news/4")
                .putExtra("shareUrl", server.baseUrl() + "h5/news/share/4").putExtra("isShare", "Y");
        WebActivity web = start(WebActivity.class, intent);
        // The shadow WebView records the last URL loaded, which must be the baseUrl extra.
        assertEquals(server.baseUrl() + "h5/news/4", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("资讯详情", text(web, R.id.text_title));

        share(web);
        // With no WeChat package installed, the share fails at once and the toast names the
        // platform as WEIXIN.
        assertEquals("WEIXIN 分享失败啦", lastToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // The package must carry the signature the SDK compares against. Only then does the SDK
        // treat com.tencent.mm as WeChat and send the request as an activity start into it.
        weChat.signatures = new Signature[]{new Signature(weChatSignature())};
        shadowOf(web.getPackageManager()).installPackage(weChat);
        share(web);
        Intent request = shadowOf(web).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The request is rebuilt from the started intent's extras. WXSceneSession is the chat
        // scene, which matches picking 微信好友.
        SendMessageToWX.Req sent = new SendMessageToWX.Req(request.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals(server.baseUrl() + "h5/news/share/4", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        assertEquals("资讯详情", sent.message.title);

        // WeChat answers: a successful share comes back to the app's WXEntryActivity
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        // The response reuses the request's transaction, so it answers this share.
        answer.transaction = sent.transaction;
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = web.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendreq?appid=wx_app_id";
        args.bundle = extras;
        // Sending through MMessageActV2 delivers the response bundle to WXEntryActivity the way
        // WeChat would. next then starts that activity from the recorded intent, and it must toast
        // 分享成功 and finish.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Activity entry = next(web, WXEntryActivity.class);
        assertEquals("分享成功", lastToast());
        assertTrue(entry.isFinishing());
    }

    /** The resource bank tab's view, once its radio button is tapped. */
    private static View resourceTab(MainActivity main) {
        click(main, R.id.radio_circle);
        // Clicking the radio button first makes MainActivity show the fragment tagged
        // "tabResource". The fragment's view is what the tests search.
        return main.getSupportFragmentManager().findFragmentByTag("tabResource").getView();
    }

    /** Twelve more 培训 articles, read less and older than the stand-in's own. */
    private static void seedArticles() {
        // Ids x10 to x21 carry the prefix the @After hook deletes by. Their view counts of 10 to
        // 21 and January 10 to 21 dates give each one a distinct rank.
        for (int i = 10; i < 22; i++) {
            JSONObject article = new JSONObject();
            article.put("id", "x" + i);
            article.put("ctype", "px");
            article.put("title", "培训第" + i + "课");
            // The view count is stored as a string, like the other fields.
            article.put("viewCnt", String.valueOf(i));
            article.put("createTime", "2024-01-" + i + " 08:00:00");
            server.data.getJSONArray("news").add(article);
        }
    }

    /** A finger drawn upwards over a refresh layout whose content is at its end: asks for the next page. */
    private static void drag(View refresh) {
        // All three events share one timestamp. Going down at y=400 and moving to y=100 at x=10
        // makes a 300-pixel upward drag.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }

    /** Share, then "微信好友" in the share sheet. */
    private static void share(WebActivity web) {
        click(web, R.id.img_share);
        // The first child of the sheet's item layout is the 微信好友 entry.
        LinearLayout items = ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items);
        click(items.getChildAt(0));
    }

    /** The signing certificate the WeChat SDK accepts as WeChat's, as the SDK itself holds it. */
    private static String weChatSignature() throws Exception {
        // The private static WX_APP_SIGNATURE field is read through reflection, so the package
        // installed above carries exactly the value the SDK checks.
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        return (String) field.get(null);
    }
}

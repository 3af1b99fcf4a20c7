/*
 * Exercises the environment case list with its banner, and the case search, against the cases
 * array in server.data. Two tests add copies of case 3 with addCases so that results run past one
 * page of ten. Those tests remove the copies in finally with removeCases, using the count addCases
 * returned, so later tests see the original cases. Paging and refreshing are driven by gestures on
 * the SmartRefreshLayout: swipeUp from the base class and pullDown here. Failures are scripted
 * with server.route and undone by ShopRoutes.register.
 */
package com.app.youqu.shop;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.stub.ShopRoutes;
import com.app.youqu.stub.StandInServer;
import com.app.youqu.view.activity.EnvironmentcreationActivity;
import com.app.youqu.view.activity.EnvironmentcreationSearchActivity;
import com.app.youqu.view.activity.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Environment creation cases with their banner; the case search.
 */
public class EnvironmentTest extends ShopTestBase {

    @Test
    public void casesAndBannerOpenTheirPages() {
        logIn("u1001");
        EnvironmentcreationActivity a = Robolectric.buildActivity(EnvironmentcreationActivity.class).setup().get();
        ListView cases = a.findViewById(R.id.listView);
        ViewGroup banner = a.findViewById(R.id.bannerRoot);
        // Both the case list and the banner load asynchronously, so the wait covers both counts.
        waitFor(() -> count(cases) == 3 && banner.getChildCount() == 3);
        assertTrue(texts(row(cases, 0)).containsAll(java.util.Arrays.asList("户外", "森林主题户外环创")));
        clickRow(cases, 1);
        Intent details = HomeTabTest.next(a);
        // The second row opens case 4 with the case page base URL, which
        // EnvironmentCaseDetailsActivity joins with the id.
        assertEquals("4", details.getStringExtra("id"));
        assertEquals(server.baseUrl() + "h5/case/", details.getStringExtra("baseUrl"));
        click(a, R.id.rl_search);
        Intent search = HomeTabTest.next(a);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // A search opened from the case list carries no type extra, unlike the purchase page's
        // search, which carries ycm.
        assertFalse(search.hasExtra("type"));
    }

    @Test
    public void caseSearchFindsByContent() {
        logIn("u1001");
        EnvironmentcreationSearchActivity a = Robolectric.buildActivity(EnvironmentcreationSearchActivity.class,
                new Intent(app(), EnvironmentcreationSearchActivity.class).putExtra("searchName", "主题")).setup().get();
        GridView found = a.findViewById(R.id.classisListView);
        waitFor(() -> count(found) == 3);
        PlayAidsTest.search(a.findViewById(R.id.tv_youbao_search), "海洋");
        waitFor(() -> count(found) == 1);
        assertEquals("[海洋主题走廊]", texts(row(found, 0)).toString());
        clickRow(found, 0);
        assertEquals("4", HomeTabTest.next(a).getStringExtra("id"));
    }

    @Test
    public void anEmptyLastPageKeepsTheCasesAndRefreshingKeepsOneBanner() {
        logIn("u1001");
        // The seven copies bring the list to ten rows, one full page, and the next page request is
        // the one the method name calls empty.
        int seeded = addCases(7, "zxal");
        try {
            EnvironmentcreationActivity a = Robolectric.buildActivity(EnvironmentcreationActivity.class).setup().get();
            ListView cases = a.findViewById(R.id.listView);
            ViewGroup banner = a.findViewById(R.id.bannerRoot);
            SmartRefreshLayout refresh = a.findViewById(R.id.smart_refresh);
            waitFor(() -> count(cases) == 10 && banner.getChildCount() == 3);
            // Selecting the last row and idling the looper puts the list at its bottom, so the
            // swipe starts a load instead of scrolling.
            cases.setSelection(9);
            ShadowLooper.idleMainLooper();
            swipeUp(refresh);
            assertEquals(RefreshState.Loading, refresh.getState());
            waitFor(() -> refresh.getState() == RefreshState.None);
            // After the empty page the cases stay visible and the no-data view stays hidden.
            assertEquals(View.VISIBLE, cases.getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.rl_nodate).getVisibility());
            // Each of the two refreshes must replace the first banner child with a new view and
            // still leave exactly three, so refreshing replaces the banner views rather than
            // appending to them.
            for (int i = 0; i < 2; i++) {
                View shown = banner.getChildAt(0);
                // The list must be at its top for the pull to start a refresh.
                cases.setSelection(0);
                ShadowLooper.idleMainLooper();
                pullDown(refresh);
                waitFor(() -> refresh.getState() == RefreshState.None && banner.getChildAt(0) != shown);
                assertEquals(3, banner.getChildCount());
            }
        } finally {
            // The extra cases are removed even when an assertion fails.
            removeCases(seeded);
        }
    }

    @Test
    public void aFailedSearchPageIsAskedForAgain() {
        logIn("u1001");
        int seeded = addCases(8, "snsj");
        try {
            EnvironmentcreationSearchActivity a = Robolectric.buildActivity(EnvironmentcreationSearchActivity.class).setup().get();
            GridView found = a.findViewById(R.id.classisListView);
            SmartRefreshLayout refresh = a.findViewById(R.id.smart_refresh);
            waitFor(() -> count(found) == 10);
            // From here on every case list request fails with code 20000, so the load ends without
            // adding rows.
            server.route("goods/json/getEnvironmentCreationList", form -> StandInServer.fail(20000, "系统繁忙"));
            swipeUp(refresh);
            assertEquals(RefreshState.Loading, refresh.getState());
            waitFor(() -> refresh.getState() == RefreshState.None);
            // With the normal routes back, the next swipe asks for the page again and brings the
            // total to fourteen.
            ShopRoutes.register(server);
            swipeUp(refresh);
            waitFor(() -> count(found) == 14);
        } finally {
            // Registering again in finally keeps the failing route from reaching later tests if
            // the wait fails.
            ShopRoutes.register(server);
            removeCases(seeded);
        }
    }

    /** Adds copies of case 3 of a kind; returns how many cases there were before. */
    private static int addCases(int n, String ctype) {
        // Each copy takes every field of the case at index 2 through putAll, which copies the map
        // entries, and then gets its own id from c0 upward and the given ctype.
        JSONArray cases = server.data.getJSONArray("cases");
        int before = cases.size();
        for (int i = 0; i < n; i++) {
            JSONObject c = new JSONObject();
            c.putAll(cases.getJSONObject(2));
            c.put("id", "c" + i);
            c.put("ctype", ctype);
            cases.add(c);
        }
        return before;
    }

    /**
     * Removes the element at index keep until only keep elements remain, so everything appended
     * after that count is dropped.
     */
    private static void removeCases(int keep) {
        JSONArray cases = server.data.getJSONArray("cases");
        while (cases.size() > keep) {
            cases.remove(keep);
        }
    }

    /** Draws a finger down from the top of a refresh layout: asks for a refresh. */
    private static void pullDown(View refreshLayout) {
        // All three events share the down time t. The move comes 50 ms after the down and the up
        // 100 ms after it, and the finger drags from y 10 to y 400.
        long t = SystemClock.uptimeMillis();
        MotionEvent[] events = {MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0),
                MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0),
                MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0)};
        for (MotionEvent e : events) {
            refreshLayout.dispatchTouchEvent(e);
            // Each event goes back to the MotionEvent pool once it has been dispatched.
            e.recycle();
        }
    }
}

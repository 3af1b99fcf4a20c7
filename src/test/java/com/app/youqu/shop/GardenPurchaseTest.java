/*
 * Tests GardenPurchaseActivity for two types. Type wjj, opened directly, shows recommended books,
 * four category tiles and search, and each of these starts a screen with a type extra. Type gnjs,
 * reached from the third ycm entry on Home, lists purchase guides. assertOpens checks the
 * component and the type extra of a started intent. The last test adds ten guide copies so the
 * guides run past one page and removes them in finally; it scripts the failures the same way
 * GardenListTest does.
 */
package com.app.youqu.shop;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.stub.ShopRoutes;
import com.app.youqu.stub.StandInServer;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.GardenPurchaseActivity;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.SearchActivity;
import com.app.youqu.view.activity.gardenpurchase.PlayAidsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;

/**
 * The purchase page: recommended books, its category tiles and search; the purchase guides from
 * their Home entry.
 */
public class GardenPurchaseTest extends ShopTestBase {

    private static void assertOpens(Intent intent, Class<?> screen, String type) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // getStringExtra returns null for a missing extra, so passing a null type expects the
        // intent to carry no type extra.
        assertEquals(type, intent.getStringExtra("type"));
    }

    @Test
    public void booksTilesAndSearch() {
        logIn("u1001");
        GardenPurchaseActivity a = Robolectric.buildActivity(GardenPurchaseActivity.class,
                new Intent(app(), GardenPurchaseActivity.class).putExtra("type", "wjj")).setup().get();
        ListView list = a.findViewById(R.id.list_purchase);
        waitFor(() -> count(list) == 2);
        // Each book row shows only its title.
        assertEquals("[好饿的毛毛虫]", texts(row(list, 0)).toString());
        assertEquals("[猜猜我有多爱你]", texts(row(list, 1)).toString());
        clickRow(list, 1);
        Intent book = HomeTabTest.next(a);
        // A book opens the web detail page with type ts and id 7.
        assertOpens(book, EnvironmentCaseDetailsActivity.class, "ts");
        assertEquals("7", book.getStringExtra("id"));

        click(a, R.id.img_toys);
        assertOpens(HomeTabTest.next(a), PlayAidsActivity.class, "wjj");
        click(a, R.id.img_furniture);
        assertOpens(HomeTabTest.next(a), PlayAidsActivity.class, "jj");
        click(a, R.id.img_books);
        assertOpens(HomeTabTest.next(a), PlayAidsActivity.class, "ts");
        click(a, R.id.img_consumables);
        assertOpens(HomeTabTest.next(a), PlayAidsActivity.class, "hc");
        click(a, R.id.rlSearch);
        // The search opened here carries type ycm.
        assertOpens(HomeTabTest.next(a), SearchActivity.class, "ycm");
    }

    /** The purchase guides, from their Home entry. */
    private static GardenPurchaseActivity openGuides(int rows) {
        // Going through MainActivity rather than building the intent here also checks that the
        // third Home entry leads to the guides.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView entries = main.findViewById(R.id.grid_ycm);
        waitFor(() -> count(entries) == 3);
        clickRow(entries, 2);
        Intent guides = HomeTabTest.next(main);
        assertOpens(guides, GardenPurchaseActivity.class, "gnjs");
        GardenPurchaseActivity a = Robolectric.buildActivity(GardenPurchaseActivity.class, guides).setup().get();
        waitFor(() -> count(a.findViewById(R.id.list_purchase)) == rows);
        return a;
    }

    @Test
    public void purchaseGuidesOpenTheirPage() {
        logIn("u1001");
        GardenPurchaseActivity a = openGuides(2);
        ListView list = a.findViewById(R.id.list_purchase);
        assertEquals(true, texts(row(list, 1)).contains("玩教具配置清单"));
        clickRow(list, 1);
        Intent guide = HomeTabTest.next(a);
        assertEquals("2", guide.getStringExtra("id"));
        assertEquals(server.baseUrl() + "h5/case/", guide.getStringExtra("baseUrl"));
    }

    @Test
    public void failedNextPageIsAskedForAgain() {
        logIn("u1001");
        JSONArray cases = server.data.getJSONArray("cases");
        for (int i = 0; i < 10; i++) {
            // Each copy takes the first case's fields and an id from g0 upward; with the two
            // guides already there, this gives twelve guides, two more than a first page of ten.
            JSONObject guide = (JSONObject) cases.getJSONObject(0).clone();
            cases.add(guide.fluentPut("id", "g" + i));
        }
        try {
            GardenPurchaseActivity a = openGuides(10);
            // The first failure is detected through this flag rather than through a toast.
            AtomicBoolean refused = new AtomicBoolean();
            server.route("goods/json/getEnvironmentCreationList", f -> {
                server.route("goods/json/getEnvironmentCreationList", g -> {
                    ShopRoutes.register(server);
                    throw new IOException("offline");
                });
                // The second request puts the normal routes back and throws IOException, so the
                // third attempt succeeds.
                refused.set(true);
                return StandInServer.fail(20001, "查询失败");
            });
            ListView list = a.findViewById(R.id.list_purchase);
            SmartRefreshLayout layout = a.findViewById(R.id.smartRefreshLayout);
            swipeUp(layout);
            // The first swipe scrolls the list to its end, and the next swipe then starts a load.
            waitFor(() -> !list.canScrollVertically(1));
            swipeUp(layout);
            waitFor(() -> refused.get() && layout.getState() == RefreshState.None);
            swipeUp(layout);
            waitFor(() -> "网络异常，请稍后再试".equals(lastToast()) && layout.getState() == RefreshState.None);
            swipeUp(layout);
            // The retry loads the last two guides: 10 + 2 = 12.
            waitFor(() -> count(list) == 12);
        } finally {
            // Drops every case whose id starts with g, which removes the copies added above even
            // when an assertion fails.
            cases.removeIf(c -> ((JSONObject) c).getString("id").startsWith("g"));
        }
    }
}

/*
 * Checks the Home tab of MainActivity and the unread-message badge with data from the stub server.
 * The first test waits until the category grid, goods list and badge have loaded, taps each kind
 * of view and checks the intent it starts, plus the click count the server records. The second
 * test marks a user's messages read on the server and checks that pausing and resuming changes the
 * badge icon. The next and badge helpers are package-visible so other shop tests can reuse them.
 */
package com.app.youqu.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.EnvironmentcreationActivity;
import com.app.youqu.view.activity.GardenPurchaseActivity;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.MessageActivity;
import com.app.youqu.view.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab and what its views open; the unread badge.
 */
public class HomeTabTest extends ShopTestBase {

    /**
     * Robolectric removes the intent from its queue when it is read, so each call returns the next
     * activity started after the previous call.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static int badge(Activity a) {
        Drawable d = ((ImageView) a.findViewById(R.id.img_news)).getDrawable();
        // Gives the mipmap resource the badge drawable was made from, or 0 with no drawable, so a
        // test can compare it with R.mipmap ids.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void homeTabShowsEntriesAndOpensTheirScreens() {
        logIn("u1001");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView ycm = a.findViewById(R.id.grid_ycm);
        GridView hjcs = a.findViewById(R.id.grid_hjcs);
        GridView goods = a.findViewById(R.id.optimumListView);
        // All three parts load separately, so the test waits until all three are true before
        // asserting.
        waitFor(() -> count(ycm) == 3 && count(goods) == 5 && badge(a) == R.mipmap.icon_unnews);
        assertEquals("[玩教具]", texts(row(ycm, 0)).toString());
        assertEquals("[环创设计]", texts(row(hjcs, 0)).toString());
        assertEquals(true, texts(row(goods, 0)).contains("¥30"));

        clickRow(ycm, 0);
        Intent purchase = next(a);
        assertEquals(GardenPurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("wjj", purchase.getStringExtra("type"));
        // Tapping the first category entry also reports a click on banner 6, which the server
        // counts once.
        waitFor(() -> banner("6").getIntValue("clickCount") == 1);

        clickRow(hjcs, 0);
        assertEquals(EnvironmentcreationActivity.class.getName(), next(a).getComponent().getClassName());

        clickRow(goods, 0);
        Intent details = next(a);
        assertEquals(EnvironmentCaseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
        assertEquals(server.baseUrl() + "h5/goodsDetail/", details.getStringExtra("baseUrl"));

        click(a, R.id.edt_search);
        Intent search = next(a);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("ycm", search.getStringExtra("type"));

        click(a, R.id.img_news);
        assertEquals(MessageActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void badgeTurnsPlainWhenAllIsReadOnReturn() {
        logIn("u1002");
        // The screen is created and started but not resumed, so the icon can be cleared before the
        // first unread query runs on resume.
        ActivityController<GardenPurchaseActivity> c = Robolectric.buildActivity(GardenPurchaseActivity.class).create().start().postCreate(null);
        GardenPurchaseActivity a = c.get();
        // the layout's own icon must not pass for the first answer
        ((ImageView) a.findViewById(R.id.img_news)).setImageDrawable(null);
        c.resume().visible();
        waitFor(() -> badge(a) == R.mipmap.icon_unnews);
        // Marks only u1002's messages as read in the server data, so the next query finds no
        // unread ones.
        for (Object o : server.data.getJSONArray("messages")) {
            if ("u1002".equals(((JSONObject) o).getString("userId"))) {
                ((JSONObject) o).put("isWatch", "Y");
            }
        }
        // Pausing then resuming makes the screen ask again, and the badge turns plain.
        c.pause().resume();
        waitFor(() -> badge(a) == R.mipmap.icon_news);
    }

    private static JSONObject banner(String id) {
        for (Object o : server.data.getJSONArray("banners")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        // Fails the test with the missing id when no banner has it.
        throw new AssertionError(id);
    }
}

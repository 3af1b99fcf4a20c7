/*
 * Robolectric tests of the Mine tab in MainActivity, run as a user logged in through logIn against
 * the shared `server` data. Each test builds MainActivity and switches to the tab with openMine.
 * It then clicks views and checks which screens were started, reading them from Robolectric's
 * shadow queue. That queue hands out started intents oldest first, so each assertStarted consumes
 * exactly one. The badge test changes the server's message list and relies on a pause/resume cycle
 * for the tab to pick the change up.
 */
package com.app.youqu.account;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.MemberCenterActivity;
import com.app.youqu.view.activity.MessageActivity;
import com.app.youqu.view.activity.PersonInformationActivity;
import com.app.youqu.view.activity.SetUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: profile, unread badge and the screens it opens. */
public class MineTest extends AccountScreenBase {

    /**
     * Clicking the radio button shows the fragment tagged "tabMine". Its root view is returned so
     * later lookups stay inside that fragment rather than searching the whole activity.
     */
    private View openMine(ActivityController<MainActivity> controller) {
        click(controller.get(), R.id.radio_mine);
        return controller.get().getSupportFragmentManager().findFragmentByTag("tabMine").getView();
    }

    @Test
    public void mineShowsProfileAndClearsBadgeOnceRead() {
        logIn("u1001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = openMine(controller);
        TextView name = mine.findViewById(R.id.text_name);
        ImageView badge = mine.findViewById(R.id.img_notice);
        // The profile arrives asynchronously, so the test waits until both the name and a badge
        // drawable are set before reading any other field.
        waitFor(() -> "王园长".equals(name.getText().toString()) && badge.getDrawable() != null);
        assertEquals("阳光幼儿园", ((TextView) mine.findViewById(R.id.text_group)).getText().toString());
        assertEquals("北京市朝阳区幸福路1号", info("address"));
        // While the server data still holds unread messages, the badge shows the unread icon.
        waitFor(() -> imageRes(badge) == R.mipmap.icon_unnews_white);

        // Every message is marked watched on the server side only; the screen stays unchanged
        // until it reloads.
        for (Object m : server.data.getJSONArray("messages")) {
            ((JSONObject) m).put("isWatch", "Y");
        }
        // The test relies on pausing and resuming the activity to refetch the messages; without it
        // the badge would keep its unread icon.
        controller.pause().resume();
        waitFor(() -> imageRes(badge) == R.mipmap.icon_news_white);
    }

    @Test
    public void mineOpensItsScreens() {
        logIn("u1001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View mine = openMine(controller);
        // Each click is followed by one assertStarted, because getNextStartedActivity pops the
        // oldest pending intent. An unchecked start would shift every later assertion by one.
        click(mine.findViewById(R.id.rl_profile));
        assertStarted(main, PersonInformationActivity.class);
        click(mine.findViewById(R.id.img_notice));
        assertStarted(main, MessageActivity.class);
        // In grid_content, position 1 opens the member centre and position 2 opens settings.
        clickItem(mine, R.id.grid_content, 1);
        assertStarted(main, MemberCenterActivity.class);
        clickItem(mine, R.id.grid_content, 2);
        assertStarted(main, SetUpActivity.class);

        clickItem(mine, R.id.grid_kindergarten, 0);
        Intent purchase = assertStarted(main, EnvironmentCaseDetailsActivity.class);
        // The purchase URL ends with the user id and uses the admin path for this account.
        assertEquals("http://www.app-portal.example:8080/dist/index.html#/orderShenqing_admin/u1001", purchase.getStringExtra("detailsUrl"));

        // With applyType 主任 and isOrder N, purchase is refused: nothing is started and a toast is
        // shown instead.
        info("applyType", "主任");
        info("isOrder", "N");
        clickItem(mine, R.id.grid_kindergarten, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("您暂无采购权限，如有疑问请联系园长/副园长获取权限", lastToast());

        // With applyType 教师, purchase goes through even though isOrder is still N, and the URL
        // uses the non-admin path.
        info("applyType", "教师");
        clickItem(mine, R.id.grid_kindergarten, 0);
        assertEquals("http://www.app-portal.example:8080/dist/index.html#/orderShenqing/u1001",
                assertStarted(main, EnvironmentCaseDetailsActivity.class).getStringExtra("detailsUrl"));

        // Position 2 of grid_kindergarten switches tabs instead of starting a screen: the
        // collection radio becomes checked, its fragment is shown and the mine fragment is hidden.
        clickItem(mine, R.id.grid_kindergarten, 2);
        assertTrue(((RadioButton) main.findViewById(R.id.radio_collection)).isChecked());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tabCollection").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tabMine").isHidden());
    }

    /**
     * Builds the item view from the grid's own adapter and passes the position as both position
     * and id. Idling the main looper then runs the posted work, so the following assertion sees
     * any started activity or toast.
     */
    private static void clickItem(View root, int gridId, int position) {
        GridView grid = root.findViewById(gridId);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started intent and compares its target class name. If nothing was started,
     * `next` is null and the call throws.
     */
    private static Intent assertStarted(MainActivity main, Class<?> screen) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}

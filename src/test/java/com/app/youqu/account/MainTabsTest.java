/*
 * Checks MainActivity after login. Each of the four radio buttons leaves exactly one "tab"-tagged
 * fragment visible. A newer version from the server shows an update dialog whose button opens the
 * download URL and which stays up when the update is forced. A user with an empty post must choose
 * one or log out. The server's data and the stored info are edited before the activity starts, so
 * its first requests and checks see them.
 */
package com.app.youqu.account;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.view.activity.EditPersonInformationActivity;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.fragment.CollectionFragment;
import com.app.youqu.view.fragment.HomeFragment;
import com.app.youqu.view.fragment.MineFragment;
import com.app.youqu.view.fragment.ResourcebankFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs and the version check; the forced post choice. */
public class MainTabsTest extends AccountScreenBase {

    @Test
    public void eachTabShowsItsFragmentAlone() {
        logIn("u1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        assertShown(fm, "tabHome", HomeFragment.class);

        click(main, R.id.radio_mine);
        assertShown(fm, "tabMine", MineFragment.class);
        click(main, R.id.radio_circle);
        assertShown(fm, "tabResource", ResourcebankFragment.class);
        click(main, R.id.radio_collection);
        assertShown(fm, "tabCollection", CollectionFragment.class);
        click(main, R.id.radio_home);
        assertShown(fm, "tabHome", HomeFragment.class);
    }

    /**
     * Walks every fragment whose tag starts with "tab" and fails if two are visible; if none is
     * visible, shown stays null and getTag throws, which also fails the test.
     */
    private static void assertShown(FragmentManager fm, String tag, Class<?> type) {
        Fragment shown = null;
        for (Fragment f : fm.getFragments()) {
            if (f.getTag() != null && f.getTag().startsWith("tab") && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        assertEquals(tag, shown.getTag());
        assertTrue(type.isInstance(shown));
    }

    @Test
    public void newerVersionOffersItsDownload() {
        // The first version entry is rewritten before MainActivity starts, so its version check
        // sees version 1.1.0, versionCode 2 and a forced update.
        JSONObject v = server.data.getJSONArray("versions").getJSONObject(0);
        String url = server.baseUrl() + "files/youqu-1.1.0.apk";
        v.put("version", "1.1.0");
        v.put("versionCode", "2");
        v.put("downloadUrl", url);
        v.put("isForceUpdate", "Y");
        v.put("updateInfo", "修复已知问题");
        logIn("u1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitFor(() -> shownDialogWith(R.id.tv_version) != null);
        Dialog dialog = shownDialogWith(R.id.tv_version);
        assertEquals("V1.1.0", text(dialog, R.id.tv_version));
        assertEquals("修复已知问题", text(dialog, R.id.tv_content));
        // A forced update hides the close image, so the dialog offers no way out but the upgrade
        // button.
        assertEquals(View.GONE, dialog.findViewById(R.id.img_finish).getVisibility());
        // The decor view must be at least 280dp in pixels, for example 280 px at density 1.0 or
        // 560 px at 2.0.
        assertTrue("the layout's 280dp width", dialog.getWindow().getDecorView().getWidth() >= 280 * main.getResources().getDisplayMetrics().density);

        click(dialog.findViewById(R.id.btn_upgrade));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        // Even after the download intent has been fired, the forced dialog is still showing.
        assertTrue("a forced update stays open", dialog.isShowing());
    }

    @Test
    public void missingPostIsChosenBeforeGoingOn() {
        logIn("u1002");
        // With applyType cleared in the stored info, MainActivity shows the post dialog at
        // start-up, and the test reads it without waiting.
        info("applyType", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog force = shownDialogWith(R.id.btn_logout);
        assertEquals("您还未选择职位，请选择后继续", text(force, R.id.tv_content));

        click(force.findViewById(R.id.btn_upgrade));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EditPersonInformationActivity.class.getName(), next.getComponent().getClassName());
        // The edit screen is opened with editType 1; the default of 0 would mean the extra was
        // missing.
        assertEquals(1, next.getIntExtra("editType", 0));
        assertFalse(force.isShowing());

        EditPersonInformationActivity edit = Robolectric.buildActivity(EditPersonInformationActivity.class, next).setup().get();
        click(edit, R.id.text_edit);
        // Saving before any post is chosen is refused.
        assertEquals("请选择您的职位", lastToast());

        click(edit, R.id.tv_post);
        waitFor(() -> shownDialogText("主任") != null);
        click(shownDialogText("主任"));
        click(edit, R.id.text_edit);
        // The save is answered off the main thread, so the test waits for the edit screen to
        // finish before it checks both the server copy and the local copy.
        waitFor(edit::isFinishing);
        assertEquals("主任", user("u1002").getString("applyType"));
        assertEquals("主任", info("applyType"));
        assertEquals("保存成功", lastToast());
    }

    @Test
    public void refusingToChooseLogsOut() {
        logIn("u1002");
        info("applyType", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(shownDialogWith(R.id.btn_logout).findViewById(R.id.btn_logout));
        waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the stored userId to an empty string.
        assertEquals("", info("userId"));
    }
}

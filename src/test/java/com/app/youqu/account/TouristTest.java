/*
 * Checks that tourist users are kept out of restricted tabs on MainActivity. A tourist type is set
 * through UserPermissionsUtils before the activity is built. Tapping a restricted tab shows a tip
 * dialog instead of switching. The previous tab stays checked and the tab's fragment is never
 * added. The dialog's button then sends a tourist with no kindergarten to the join screen, and a
 * tourist who is not logged in to Login.
 */
package com.app.youqu.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import com.app.youqu.R;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.RegisterJoinGroupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tourist mode: the Mine and Collection tabs are refused with the tourist dialog. */
public class TouristTest extends AccountScreenBase {

    @Test
    public void touristWithoutKindergartenIsSentToJoinOne() {
        // A user id and mobile number with the no-join-group tourist type describe a logged-in
        // user who has not chosen a kindergarten.
        info("userId", "u1004");
        info("mobile", "13800000004");
        UserPermissionsUtils.setTouristType(UserPermissionsUtils.NO_JOIN_GROUP_TOURIST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        click(main, R.id.radio_mine);
        // The tip dialog is found by its close icon.
        Dialog tip = shownDialogWith(R.id.iv_tourist_tip_close);
        assertEquals("请选择所属园所后操作", text(tip, R.id.message_content));
        assertEquals("去设置", text(tip, R.id.btn));
        assertTrue(((RadioButton) main.findViewById(R.id.radio_home)).isChecked());
        // The Mine fragment is never added, so the refusal happens before the tab switch.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tabMine"));

        click(tip.findViewById(R.id.btn));
        Intent join = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterJoinGroupActivity.class.getName(), join.getComponent().getClassName());
        // The join screen gets the stored mobile number in its "mobile" extra.
        assertEquals("13800000004", join.getStringExtra("mobile"));
    }

    @Test
    public void touristNotLoggedInIsSentToLoginAndNeverAskedForAPost() {
        info("mobile", "13800000004");
        UserPermissionsUtils.setTouristType(UserPermissionsUtils.NO_LOGIN_TOURIST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No dialog containing btn_logout appears when Main opens for this tourist.
        assertNull("no post prompt for tourists", shownDialogWith(R.id.btn_logout));

        // Circle is allowed, so Collection is tried from there.
        click(main, R.id.radio_circle);
        click(main, R.id.radio_collection);
        Dialog tip = shownDialogWith(R.id.iv_tourist_tip_close);
        assertEquals("请登录账号后操作", text(tip, R.id.message_content));
        assertTrue("back on the last allowed tab", ((RadioButton) main.findViewById(R.id.radio_circle)).isChecked());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tabCollection"));

        click(tip.findViewById(R.id.btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Going to Login clears the stored mobile number and finishes Main.
        assertEquals("", info("mobile"));
        assertTrue(main.isFinishing());
    }
}

/*
 * Covers joining a kindergarten as an ordinary member. Picking a region loads that region's
 * kindergartens from the server; a kindergarten and a post are then chosen. The application leaves
 * the user's server record as "unpass" with that kindergarten and post. The pending screen can
 * then revoke it, leave for login or go on as a tourist. One test also picks a licence image and
 * reads its bytes back from the uploaded file's URL. The tests share the server's data and the
 * app's shared preferences with the base class.
 */
package com.app.youqu.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.app.youqu.R;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.RegisterJoinGroupActivity;
import com.app.youqu.view.activity.register.RegisterOrdinaryMemberActivity;
import com.app.youqu.view.activity.register.RevokeApplyActivity;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Join a kindergarten, and the pending application: revoke it, or look round as a tourist. */
public class JoinKindergartenTest extends AccountTestBase {

    /**
     * The tourist type is static state in UserPermissionsUtils that the tourist test sets, so it
     * is reset after each test to keep it out of later ones.
     */
    @After
    public void noTourist() {
        UserPermissionsUtils.setTouristType("");
    }

    @Test
    public void joiningAppliesAndRevokingWithdrawsTheApplication() {
        // as Login leaves it for a user in no kindergarten
        shared.saveShared_info("userId", "u1004", app());
        // The screen takes the phone number from the "mobile" extra and passes it on as "phoneno",
        // which is checked below.
        RegisterJoinGroupActivity join = start(RegisterJoinGroupActivity.class,
                new Intent(app(), RegisterJoinGroupActivity.class).putExtra("mobile", "13800000004"));
        click(join, R.id.ll_region);
        ListView regions = join.findViewById(R.id.list_region);
        assertEquals(View.VISIBLE, regions.getVisibility());
        // Position 2 of the region list is expected to show "朝阳区"; no row view is passed, only the
        // position and the id.
        regions.performItemClick(null, 2, 2);
        assertEquals("朝阳区", text(join, R.id.tv_region));

        ListView kindergartens = join.findViewById(R.id.list_Kindergarten);
        // The region's two kindergartens come back from a request, so the test waits until the
        // adapter holds both before opening the list.
        waitFor(() -> kindergartens.getAdapter() != null && kindergartens.getAdapter().getCount() == 2);
        click(join, R.id.edit_search);
        assertEquals(View.VISIBLE, kindergartens.getVisibility());
        kindergartens.performItemClick(null, 0, 0);
        assertEquals("阳光幼儿园", text(join, R.id.edit_search));
        click(join, R.id.btn_submit);
        Intent apply = opened(join, RegisterOrdinaryMemberActivity.class);
        assertEquals("k1001", apply.getStringExtra("kindergartenId"));
        assertEquals("13800000004", apply.getStringExtra("phoneno"));

        RegisterOrdinaryMemberActivity member = start(RegisterOrdinaryMemberActivity.class, apply);
        assertEquals("阳光幼儿园", text(member, R.id.tv_kindergarten));
        // Registering while the name is still empty is refused with a toast.
        click(member, R.id.btn_register);
        assertEquals("请输入正确的姓名", lastToast());
        type(member, R.id.edt_name, "钱老师");
        click(member, R.id.tv_post);
        pick("教师");
        assertEquals("教师", text(member, R.id.tv_post));
        click(member, R.id.btn_register);
        // Submitting is answered asynchronously, so the test waits for the pending screen; the
        // server's user record then holds the application's fields.
        Intent pending = waitOpened(member, RevokeApplyActivity.class);
        assertEquals("unpass", user("u1004").getString("authStatus"));
        assertEquals("k1001", user("u1004").getString("kindergartenId"));
        assertEquals("教师", user("u1004").getString("applyType"));
        assertEquals("钱老师", user("u1004").getString("nickName"));

        RevokeApplyActivity revoke = start(RevokeApplyActivity.class, pending);
        assertEquals("阳光幼儿园", text(revoke, R.id.tv_kindergartenName));
        click(revoke, R.id.btn_revoke);
        waitForToast("撤销申请成功");
        assertTrue(revoke.isFinishing());
        // Revoking sets authStatus on the server's record to an empty string.
        assertEquals("", user("u1004").getString("authStatus"));
    }

    @Test
    public void aPickedLicenceIsUploadedWithTheApplication() throws Exception {
        // Setting the first kindergarten's isHasZR to "N" goes with the member screen showing the
        // licence row, which is asserted below.
        server.data.getJSONArray("kindergartens").getJSONObject(0).put("isHasZR", "N");
        shared.saveShared_info("userId", "u1004", app());
        RegisterJoinGroupActivity join = start(RegisterJoinGroupActivity.class,
                new Intent(app(), RegisterJoinGroupActivity.class).putExtra("mobile", "13800000004"));
        click(join, R.id.ll_region);
        ((ListView) join.findViewById(R.id.list_region)).performItemClick(null, 2, 2);
        ListView kindergartens = join.findViewById(R.id.list_Kindergarten);
        waitFor(() -> kindergartens.getAdapter() != null && kindergartens.getAdapter().getCount() == 2);
        click(join, R.id.edit_search);
        kindergartens.performItemClick(null, 0, 0);
        click(join, R.id.btn_submit);
        RegisterOrdinaryMemberActivity member = start(RegisterOrdinaryMemberActivity.class, opened(join, RegisterOrdinaryMemberActivity.class));
        assertEquals(View.VISIBLE, member.findViewById(R.id.ll_license).getVisibility());
        type(member, R.id.edt_name, "钱老师");
        click(member, R.id.tv_post);
        pick("教师");
        File photo = new File(app().getCacheDir(), "licence.jpg");
        Files.write(photo.toPath(), "licence scan".getBytes("UTF-8"));
        click(member, R.id.img_license);
        // Answers the picker that the licence tap started with a file URI, as a gallery would
        // return it.
        shadowOf(member).receiveResult(shadowOf(member).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload token must be in shared info before registering, so the test waits until it
        // is non-empty.
        waitFor(() -> !info("qiniuyunToken").isEmpty());
        click(member, R.id.btn_register);

        waitOpened(member, RevokeApplyActivity.class);
        String licence = user("u1004").getString("licencePic");
        // The licence URL must sit under the server's files path; fetching it below proves that
        // the bytes written to licence.jpg were uploaded.
        assertTrue(licence, licence != null && licence.startsWith(server.baseUrl() + "files/"));
        try (InputStream in = new URL(licence).openStream()) {
            assertEquals("licence scan", new String(in.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void theBackArrowLeavesForLogin() {
        // Started with no extras, the pending screen still handles its back arrow and its tourist
        // button.
        RevokeApplyActivity revoke = start(RevokeApplyActivity.class);
        click(revoke, R.id.button_backward);
        opened(revoke, LoginActivity.class);
        assertTrue(revoke.isFinishing());
    }

    @Test
    public void whilePendingTheAppCanBeBrowsedAsATourist() {
        RevokeApplyActivity revoke = start(RevokeApplyActivity.class);
        click(revoke, R.id.btn_login);
        opened(revoke, MainActivity.class);
        // Going on as a tourist records the auditing-tourist type as MainActivity opens.
        assertEquals(UserPermissionsUtils.AUDITING_TOURIST, UserPermissionsUtils.getTouristType());
        assertTrue(revoke.isFinishing());
    }
}

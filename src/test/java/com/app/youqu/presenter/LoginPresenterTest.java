package com.app.youqu.presenter;

import android.content.Intent;

import com.app.youqu.R;
import com.app.youqu.account.AccountTestBase;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.RegisterJoinGroupActivity;
import com.app.youqu.view.activity.register.RevokeApplyActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LoginPresenter's password login, driven through LoginActivity against the
 * stand-in, through each answer the screen branches on.
 */
public class LoginPresenterTest extends AccountTestBase {

    /**
     * A new LoginActivity is started on each call; the caller waits for whichever outcome it
     * expects.
     */
    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_mobile, phone);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void signedInStoresTheProfileAndOpensMain() {
        // isSeeOrder is set to N on the server so the stored value can be told apart from a
        // default.
        user("u1001").put("isSeeOrder", "N");
        LoginActivity login = logIn("13800000001", "123456");
        waitForToast("登录成功");

        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A full sign-in copies the server's profile into shared info, including isLogon set to Y.
        assertEquals("Y", info("isLogon"));
        assertEquals("u1001", info("userId"));
        assertEquals("13800000001", info("mobile"));
        assertEquals("园长", info("applyType"));
        assertEquals("阳光幼儿园", info("kindergartenName"));
        assertEquals("Y", info("isOrder"));
        assertEquals("N", info("isSeeOrder"));
        assertTrue(shared.getShared_info_boolean("isPriceKinder", app()));
        assertEquals("wx-u1001", info("wxCode"));
        // the device token report reaches the stand-in
        waitFor(() -> "Android".equals(user("u1001").getString("sysInfo")));
    }

    @Test
    public void notInAKindergartenGoesOnToJoinOne() {
        // This account belongs to no kindergarten: the phone is passed on to the join screen.
        LoginActivity login = logIn("13800000004", "123456");
        waitForToast("请选择所属园所");
        Intent join = opened(login, RegisterJoinGroupActivity.class);
        assertEquals("13800000004", join.getStringExtra("mobile"));
        assertEquals("u1004", info("userId"));
        // The user id is saved, but the user is not marked as logged on.
        assertFalse("Y".equals(info("isLogon")));
    }

    @Test
    public void pendingApplicationOpensRevokeApply() {
        // The pending application passes its kindergarten name and user id to the revoke screen.
        LoginActivity login = logIn("13800000005", "123456");
        waitForToast("您的申请正在审核中");
        Intent revoke = opened(login, RevokeApplyActivity.class);
        assertEquals("阳光幼儿园", revoke.getStringExtra("kindergartenName"));
        assertEquals("u1005", revoke.getStringExtra("userId"));
        assertEquals("13800000005", info("mobile"));
    }

    @Test
    public void refusalsStayOnLoginWithTheirMessage() {
        LoginActivity login = logIn("13800000002", "");
        // The empty password is refused before any request, so the toast is already there without
        // waiting.
        assertEquals("帐号密码不能为空", lastToast());

        type(login, R.id.edt_password, "654321");
        click(login, R.id.btn_login);
        waitForToast("密码错误");
        // A wrong password leaves the screen open and starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // No profile is stored, so userId is still empty.
        assertEquals("", info("userId"));

        // an 11-digit number nobody registered is pointed out while typing
        type(login, R.id.edt_mobile, "13999999999");
        waitForToast("该账号不存在");
    }
}

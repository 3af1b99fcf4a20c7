/*
 * Drives registration end to end against the test server, starting from the register link on Login
 * and ending on the join screen. A number the server already knows is tried first, then a new one
 * whose SMS code is read back from the server and used to create the account. The first code
 * request fails until a request token is stored, so the second request for the same number is the
 * one that reaches the already-registered check. The shared prefs and the server's user records
 * carry the results that the final assertions read.
 */
package com.app.youqu.account;

import android.content.Intent;
import android.text.InputType;
import android.widget.CheckBox;

import com.app.youqu.R;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.RegisterActivity;
import com.app.youqu.view.activity.RegisterJoinGroupActivity;
import com.app.youqu.weight.EditSetUpItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Registration, reached from Login's register link. */
public class RegisterTest extends AccountTestBase {

    /**
     * Each EditSetUpItem row wraps its own EditText, so text has to be set on getEdtContent() and
     * not on the row view.
     */
    private static void typeIn(RegisterActivity screen, int item, String text) {
        ((EditSetUpItem) screen.findViewById(item)).getEdtContent().setText(text);
    }

    @Test
    public void registeringSendsACodeCreatesTheAccountAndGoesOnToJoin() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.register);
        RegisterActivity screen = start(RegisterActivity.class, opened(login, RegisterActivity.class));

        // a number already registered: the first send has no valid token yet, and gets a fresh one
        typeIn(screen, R.id.item_mobile, "13800000001");
        click(screen, R.id.tv_registerVerificationCode);
        waitForToast("短信发送失败,请重新再试");
        // The second click must carry the token the failed send stored; clicking again before it
        // is saved would just fail the same way.
        waitFor(() -> !shared.getShared("reqToken", app()).isEmpty());
        click(screen, R.id.tv_registerVerificationCode);
        waitForToast("该账号已注册，可直接登录");
        // The known number is handed to Login in the "phone" extra so the user can sign in without
        // typing it again.
        assertEquals("13800000001", opened(screen, LoginActivity.class).getStringExtra("phone"));

        typeIn(screen, R.id.item_mobile, "13900000009");
        click(screen, R.id.tv_registerVerificationCode);
        waitForToast("短信发送成功");
        type(screen, R.id.edt_verify_code, server.codeFor("13900000009"));
        typeIn(screen, R.id.item_newPsd, "secret1");
        // the eye shows the password in a text field the keyboard can still type into
        EditSetUpItem password = screen.findViewById(R.id.item_newPsd);
        click(password.getPsdIsShow());
        // Masking with TYPE_MASK_CLASS drops the variation bits, so the check holds whether or not
        // a visible-password variation is set.
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getEdtContent().getInputType() & InputType.TYPE_MASK_CLASS);
        click(screen, R.id.btn_register);
        // Without the agreement checkbox, register only shows a toast and starts no screen.
        assertEquals("请阅读并勾选同意《用户协议和注册条款》", lastToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((CheckBox) screen.findViewById(R.id.cb_register)).setChecked(true);
        click(screen, R.id.btn_register);
        waitForToast("注册成功");
        Intent join = opened(screen, RegisterJoinGroupActivity.class);
        assertEquals("13900000009", join.getStringExtra("mobile"));
        // The new user id is stored in shared info, and the server's record for it holds the typed
        // number and the typed password.
        String userId = info("userId");
        assertNotEquals("", userId);
        assertEquals("13900000009", user(userId).getString("phoneNum"));
        assertEquals("secret1", user(userId).getString("password"));
    }
}

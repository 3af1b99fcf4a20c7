/*
 * Covers logging in with an SMS code for an account that has no password yet, through to setting
 * one on SetPwdActivity. A code send fails until storeReqToken saves a request token. After that,
 * the code the server issued is typed in, and login routes to SetPwdActivity with the phone
 * number. There a too-short password is refused on the screen, and a valid one is saved on the
 * server.
 */
package com.app.youqu.account;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.app.youqu.R;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.SetPwdActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in with an SMS code; an account without a password sets one in SetPwdActivity. */
public class SmsLoginTest extends AccountTestBase {

    @Test
    public void codeLoginWithoutAPasswordLeadsToSettingOne() {
        LoginActivity login = start(LoginActivity.class);
        ((TabLayout) login.findViewById(R.id.tab_layout_login)).getTabAt(1).select();
        type(login, R.id.edt_mobile, "13800000007");

        // no start-up token yet: the stand-in refuses to send
        click(login, R.id.tv_verificationCode);
        waitForToast("短信发送失败,请重新再试");

        storeReqToken();
        click(login, R.id.tv_verificationCode);
        waitForToast("短信发送成功");
        type(login, R.id.edt_login_verify_code, server.codeFor("13800000007"));
        // The login button is enabled once a number and a code are both filled in.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.btn_login);
        // The login answer arrives asynchronously, so the test waits for the start instead of
        // reading it at once.
        Intent setPwd = waitOpened(login, SetPwdActivity.class);
        assertEquals("13800000007", setPwd.getStringExtra("phone"));

        SetPwdActivity screen = start(SetPwdActivity.class, setPwd);
        type(screen, R.id.edt_password, "12345");
        click(screen, R.id.btn_confirm);
        // Five characters are refused on the screen and the screen stays open.
        assertEquals("密码长度不能少于6位", lastToast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.edt_password, "654321");
        click(screen, R.id.btn_confirm);
        waitForToast("密码设置成功，请登录");
        assertTrue(screen.isFinishing());
        // In the server data, the number 13800000007 belongs to user u1007.
        assertEquals("654321", user("u1007").getString("password"));
    }
}

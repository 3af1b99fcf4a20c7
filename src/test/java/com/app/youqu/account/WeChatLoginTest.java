/*
 * Each test starts from LoginActivity, taps the WeChat button and plays WeChat's answer with a
 * chosen code. The server then decides the route: a code already bound to a user goes straight to
 * MainActivity. An unknown code goes to WeChatBindPhoneActivity, where a registered phone is bound
 * by SMS code alone and a new phone is registered with a password. Results are read back from
 * shared info and from the server's user records.
 */
package com.app.youqu.account;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.app.youqu.R;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.RegisterJoinGroupActivity;
import com.app.youqu.view.activity.WeChatBindPhoneActivity;
import com.app.youqu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in with WeChat. The test plays WeChat: it is "installed" (package com.tencent.mm
 * with the signature the WeChat SDK checks) and answers the sign-in request with SendAuth.Resp,
 * sent through the SDK's own channel to the app's WXEntryActivity.
 */
public class WeChatLoginTest extends AccountTestBase {

    @Before
    public void installWeChat() throws Exception {
        // The signature the SDK expects is read from its private field by reflection, so the
        // installed package passes the SDK's check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Installing into the shadow package manager makes the SDK see WeChat as present.
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    /** Taps the WeChat button; WeChat is asked to sign in and answers with this code. */
    private LoginActivity weChatSignIn(String code) {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.iv_wechat_login);
        // The sign-in request is started on the application context and must be aimed at the
        // WeChat package.
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.launchMode = 0;
        MMessageActV2.send(app(), args);
        // The SDK's intent is given the token extra before it reaches WXEntryActivity.
        Intent answer = shadowOf(app()).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // WXEntryActivity finishes as soon as it has handled the answer.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).create().get().isFinishing());
        return login;
    }

    @Test
    public void boundWeChatLogsStraightIn() {
        LoginActivity login = weChatSignIn("wx-u1001");
        // A bound code logs in at once and fills userId, the login flag, the code and the mobile
        // number in shared info.
        waitOpened(login, MainActivity.class);
        assertEquals("u1001", info("userId"));
        assertEquals("Y", info("isLogon"));
        assertEquals("wx-u1001", info("wxCode"));
        assertEquals("13800000001", info("mobile"));
    }

    @Test
    public void newWeChatBindsAnExistingPhoneByCode() {
        // Setting isSeeOrder on the server makes it visible later whether the login copies it into
        // shared info.
        user("u1002").put("isSeeOrder", "Y");
        // A request token is needed for the SMS send that the bind screen starts.
        storeReqToken();
        Intent bind = waitOpened(weChatSignIn("wx-a"), WeChatBindPhoneActivity.class);
        WeChatBindPhoneActivity screen = start(WeChatBindPhoneActivity.class, bind);
        type(screen, R.id.et_bind_phone, "13800000002");
        click(screen, R.id.btn_bind_phone_next);
        // registered: code only, and the code is sent at once
        waitForToast("短信发送成功");
        // For a registered phone, the password row stays hidden.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.rl_weChat_bind_phone_pwd).getVisibility());
        type(screen, R.id.edt_verify_code, server.codeFor("13800000002"));
        click(screen, R.id.btn_confirm);

        waitOpened(screen, MainActivity.class);
        // The new code is stored on the existing user, who is then logged in as u1002.
        assertEquals("wx-a", user("u1002").getString("wxCode"));
        assertEquals("u1002", info("userId"));
        assertEquals("N", info("isOrder"));
        assertEquals("Y", info("isSeeOrder"));
    }

    @Test
    public void newWeChatWithANewPhoneRegistersAndGoesOnToJoin() {
        storeReqToken();
        Intent bind = waitOpened(weChatSignIn("wx-b"), WeChatBindPhoneActivity.class);
        WeChatBindPhoneActivity screen = start(WeChatBindPhoneActivity.class, bind);
        type(screen, R.id.et_bind_phone, "13900000003");
        click(screen, R.id.btn_bind_phone_next);
        waitForToast("短信发送成功");
        type(screen, R.id.edt_verify_code, server.codeFor("13900000003"));
        // An unregistered phone also needs a password, which becomes the new account's password.
        type(screen, R.id.et_pwd, "abc123");
        click(screen, R.id.btn_confirm);

        Intent join = waitOpened(screen, RegisterJoinGroupActivity.class);
        assertEquals("13900000003", join.getStringExtra("mobile"));
        String userId = info("userId");
        assertEquals("wx-b", user(userId).getString("wxCode"));
        // The new account holds both the WeChat code and the typed password, and the user goes on
        // to join a group.
        assertEquals("abc123", user(userId).getString("password"));
    }
}

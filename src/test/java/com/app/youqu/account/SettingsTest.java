/*
 * Exercises the settings screen and the two screens it leads to, changing the password and sending
 * feedback, each built directly with Robolectric after logIn has set up a user. Every test reads
 * back both the screen and the server's stored user or data, so each action is proven to reach the
 * server. The WeChat binding test sends the sign-in answer through the SDK's own message channel
 * and hands the resulting intent to WXEntryActivity. Tests that change server data rely on the
 * base class to restore it between runs.
 */
package com.app.youqu.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.app.youqu.R;
import com.app.youqu.view.activity.FeedbackActivity;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.ModifyPasswordActivity;
import com.app.youqu.view.activity.SetUpActivity;
import com.app.youqu.weight.EditSetUpItem;
import com.app.youqu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, changing the password, feedback. */
public class SettingsTest extends AccountScreenBase {

    /**
     * Each settings row shows its value in a tv_task_content child, so the lookup goes through the
     * row view first.
     */
    private static String content(SetUpActivity setUp, int item) {
        return ((TextView) setUp.findViewById(item).findViewById(R.id.tv_task_content)).getText().toString();
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so two calls in a row return
     * two different starts. If nothing was started, the call fails.
     */
    private static String started(SetUpActivity setUp) {
        return shadowOf(setUp).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsSwitchPushClearCacheAndOpenTheirScreens() throws Exception {
        logIn("u1001");
        // 4096 bytes written to the cache dir make the size label read "4K" before anything is
        // cleared.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.cache"))) {
            out.write(new byte[4096]);
        }
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        assertEquals("4K", content(setUp, R.id.item_clearCache));
        ImageView push = setUp.findViewById(R.id.iv_noname);
        // For u1001, push and WeChat both start out shown as on.
        assertEquals(R.drawable.checkbox_select, imageRes(push));
        assertEquals(R.drawable.checkbox_select, imageRes(setUp.findViewById(R.id.iv_bind_wechat)));

        click(push);
        // The push switch only changes once the server answers, so the test waits for the icon
        // instead of checking it straight away.
        waitFor(() -> imageRes(push) == R.drawable.checkbox_unselect);
        assertEquals("N", user("u1001").getString("isPush"));
        // Turning push off also stores false under "notice" in shared prefs.
        assertFalse(shared.getShared_boolean("notice", app));
        click(push);
        waitFor(() -> imageRes(push) == R.drawable.checkbox_select);
        assertEquals("Y", user("u1001").getString("isPush"));

        click(setUp, R.id.item_clearCache);
        assertEquals("0K", content(setUp, R.id.item_clearCache));
        assertEquals("清除成功", lastToast());
        // Clearing empties the cache directory itself, not just the size label.
        assertEquals(0, app.getCacheDir().listFiles().length);

        click(setUp, R.id.rl_wechat);
        // A user who is already bound gets a toast instead of a new WeChat sign-in.
        assertEquals("已绑定微信", lastToast());

        click(setUp, R.id.item_modifyPsd);
        assertEquals(ModifyPasswordActivity.class.getName(), started(setUp));
        click(setUp, R.id.item_feedback);
        assertEquals(FeedbackActivity.class.getName(), started(setUp));
    }

    @Test
    public void weChatIsBoundToTheUser() throws Exception {
        installWeChat();
        logIn("u1002");
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        ImageView bound = setUp.findViewById(R.id.iv_bind_wechat);
        // u1002 starts unbound, so tapping the row goes to WeChat.
        assertEquals(R.drawable.checkbox_unselect, imageRes(bound));

        click(setUp, R.id.rl_wechat);
        // The sign-in request is started on the application context and is aimed at the WeChat
        // package.
        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        // WeChat answers the sign-in through its SDK channel to the app's WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-u1002";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // The channel's intent still lacks the token extra that the entry activity is given here,
        // and creating WXEntryActivity with it delivers the code to the app.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();

        waitFor(() -> "绑定成功".equals(lastToast()));
        // The code is stored both on the server's user record and in local shared info.
        assertEquals("wx-u1002", user("u1002").getString("wxCode"));
        assertEquals("wx-u1002", info("wxCode"));
        assertEquals(R.drawable.checkbox_select, imageRes(bound));
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() {
        logIn("u1001");
        // A non-empty device token lets the test see that logout clears it on the server.
        user("u1001").put("deviceToken", "device-1");
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        click(setUp, R.id.btn_loginOut);
        waitFor(setUp::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(setUp));
        assertEquals("", info("userId"));
        assertEquals("", user("u1001").getString("deviceToken"));
    }

    /**
     * Same idea as typing into an EditSetUpItem row elsewhere: the text goes into the row's inner
     * EditText.
     */
    private static void type(ModifyPasswordActivity screen, int item, String text) {
        EditText field = ((EditSetUpItem) screen.findViewById(item)).getEdtContent();
        field.setText(text);
    }

    @Test
    public void passwordIsChanged() {
        logIn("u1001");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.item_oldPsd, "123456");
        type(modify, R.id.item_newPsd, "abc789");
        click(modify, R.id.btn_modify);
        waitFor(modify::isFinishing);
        assertEquals("abc789", user("u1001").getString("password"));
        assertEquals("修改成功", lastToast());
    }

    @Test
    public void passwordChangeIsRefusedUntilBothAreRight() {
        logIn("u1001");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.item_oldPsd, "123456");
        click(modify, R.id.btn_modify);
        // An empty new password is refused on the screen before anything is sent.
        assertEquals("密码不能为空", lastToast());

        // Padded with spaces, this is seven characters long, but it still gets the length message.
        type(modify, R.id.item_newPsd, " abc78 ");
        click(modify, R.id.btn_modify);
        assertEquals("新密码必须大于6位数", lastToast());

        type(modify, R.id.item_oldPsd, "654321");
        type(modify, R.id.item_newPsd, "abc789");
        click(modify, R.id.btn_modify);
        // With a wrong old password the server refuses, the screen stays open and the stored
        // password keeps its old value.
        waitFor(() -> "原密码错误".equals(lastToast()));
        assertFalse(modify.isFinishing());
        assertEquals("123456", user("u1001").getString("password"));
    }

    @Test
    public void feedbackIsSentOnlyWithContent() {
        logIn("u1002");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = feedback.findViewById(R.id.edt_content);
        // Whitespace-only feedback is refused, and no suggestions array is created on the server.
        content.setText("   ");
        click(feedback, R.id.btn_submit);
        assertEquals("亲,反馈信息不能是空的哦!", lastToast());
        assertNull(server.data.getJSONArray("suggestions"));

        content.setText("希望增加夜间模式");
        click(feedback, R.id.btn_submit);
        waitFor(feedback::isFinishing);
        JSONArray suggestions = server.data.getJSONArray("suggestions");
        // Exactly one suggestion is stored, holding the typed text.
        assertEquals(1, suggestions.size());
        assertEquals("希望增加夜间模式", suggestions.getJSONObject(0).getString("content"));
        assertTrue(lastToast().startsWith("感谢您的关注与支持"));
    }
}

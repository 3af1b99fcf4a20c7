/*
 * Drives the password reset from LoginActivity's forgot-password link: phone number check, SMS
 * code sent through the server, a wrong code rejected, and the new password stored on the right
 * code.
 */
package com.app.youqu.account;

import com.app.youqu.R;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.RecoverPasswordActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reset a forgotten password, reached from Login's "forgot password". */
public class RecoverPasswordTest extends AccountTestBase {

    @Test
    public void resetNeedsTheSmsCodeAndStoresTheNewPassword() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.forgetPsd);
        RecoverPasswordActivity screen = start(RecoverPasswordActivity.class, opened(login, RecoverPasswordActivity.class));
        assertEquals("重置密码", text(screen, R.id.text_title));

        // A 10-digit number is rejected with a toast before the code is sent.
        type(screen, R.id.edt_mobile, "1380000000");
        click(screen, R.id.tv_verificationCode);
        assertEquals("请输入11位数的手机号", lastToast());

        type(screen, R.id.edt_mobile, "13800000003");
        click(screen, R.id.tv_verificationCode);
        waitForToast("验证码发送成功");
        String code = server.codeFor("13800000003");
        // Chooses a code certain to be wrong: 111111 if the server issued 000000, otherwise
        // 000000.
        type(screen, R.id.edt_verify_code, code.equals("000000") ? "111111" : "000000");
        type(screen, R.id.et_reset_pwd, "newpass1");
        assertTrue(screen.findViewById(R.id.btn_confirm).isEnabled());
        click(screen, R.id.btn_confirm);
        waitForToast("验证码错误");
        // A wrong code keeps the screen open. The right code finishes it and changes u1003's
        // password, so 13800000003 must be u1003's number in the server data.
        assertFalse(screen.isFinishing());

        type(screen, R.id.edt_verify_code, code);
        click(screen, R.id.btn_confirm);
        waitForToast("密码修改成功");
        assertTrue(screen.isFinishing());
        assertEquals("newpass1", user("u1003").getString("password"));
    }
}

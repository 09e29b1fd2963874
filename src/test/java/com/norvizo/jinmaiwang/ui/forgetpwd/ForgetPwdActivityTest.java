/*
 * Runs the forgotten-password flow from both login screens against the test server. A mobile is
 * typed, a code is requested and read back from server.sms, and reset then submits the code and
 * the new password twice. loginWith tries the agency login and returns the next screen's class
 * name, or the latest toast if nothing started, so one assert covers both refusal and success. The
 * second test checks that an unknown mobile gets no code and that unequal passwords and a wrong
 * code are refused. It also checks that the stored password stays unchanged.
 */
package com.norvizo.jinmaiwang.ui.forgetpwd;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.ui.loginagency.AgencyLoginActivity;
import com.norvizo.jinmaiwang.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPwdActivityTest extends AppTest {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // idle() after each click lets the server call finish and its toast or navigation happen
        // before the caller checks.
        idle();
    }

    private static void reset(ForgetPwdActivity screen, String code, String password, String again) {
        type(screen, R.id.phone_code, code);
        type(screen, R.id.password_new, password);
        type(screen, R.id.password_sure, again);
        click(screen, R.id.change_pwd_sure);
    }

    private static String loginWith(AgencyLoginActivity screen, String password) {
        type(screen, R.id.et_login_phone_number, "13800000001");
        type(screen, R.id.et_login_password, password);
        click(screen, R.id.tv_login_confirm);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A refused login starts no activity, so the toast text is returned instead of a class
        // name.
        return next == null ? latestToast() : next.getComponent().getClassName();
    }

    @Test
    public void forgottenPasswordIsSetAnewWithTheSmsCode() {
        server.accounts.create("13800000001", "oldpw", "Ann");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_pwd);
        ForgetPwdActivity screen = startedNext(login, ForgetPwdActivity.class);
        type(screen, R.id.phone_txt, "13800000001");
        click(screen, R.id.phone_code_send);
        assertEquals("验证码发送成功!", latestToast());
        // The code the server stored for this number is typed back, so the reset only works if the
        // app sent the same mobile.
        reset(screen, server.sms.get("13800000001"), "newpw", "newpw");
        assertEquals("设置密码成功!", latestToast());
        assertTrue(screen.isFinishing());

        AgencyLoginActivity agencyLogin = Robolectric.buildActivity(AgencyLoginActivity.class).setup().get();
        // The old password must now be refused and the new one must lead to MainActivity.
        assertEquals("手机号或密码错误", loginWith(agencyLogin, "oldpw"));
        assertEquals(MainActivity.class.getName(), loginWith(agencyLogin, "newpw"));
    }

    @Test
    public void forgottenPasswordRefusesAnUnknownMobileAWrongCodeAndUnlikePasswords() {
        server.accounts.create("13800000001", "oldpw", "Ann");
        AgencyLoginActivity agencyLogin = Robolectric.buildActivity(AgencyLoginActivity.class).setup().get();
        click(agencyLogin, R.id.forget_pwd);
        ForgetPwdActivity screen = startedNext(agencyLogin, ForgetPwdActivity.class);
        type(screen, R.id.phone_txt, "13900000009");
        click(screen, R.id.phone_code_send);
        assertEquals("该手机号未注册", latestToast());
        assertNull(server.sms.get("13900000009"));

        type(screen, R.id.phone_txt, "13800000001");
        click(screen, R.id.phone_code_send);
        String code = server.sms.get("13800000001");
        reset(screen, code, "newpw", "other");
        assertEquals("两次输入的密码不一致", latestToast());
        // The wrong code is whichever of 0000 and 1111 differs from the real one, so it can never
        // match by chance.
        reset(screen, code.equals("0000") ? "1111" : "0000", "newpw", "newpw");
        assertEquals("验证码错误", latestToast());
        assertFalse(screen.isFinishing());
        // After both refusals the server still holds the old password.
        assertEquals("oldpw", server.accounts.byMobile("13800000001").password);
    }
}

/*
 * Tests registration, starting from the agency login screen's register link. The helpers type into
 * fields, click and idle, and fill sets all six fields before tapping submit. The first test
 * checks the code sending, then fills one more field per submit to get each empty-field toast in
 * turn. It then registers, checks that the invite code set the master, and logs in with the new
 * credentials. The second test covers the server's refusals: a known mobile, mismatched passwords,
 * an unknown invite code and a wrong code, after which no account exists.
 */
package com.norvizo.jinmaiwang.ui.register;

import android.app.Activity;
import android.widget.EditText;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.loginagency.AgencyLoginActivity;
import com.norvizo.jinmaiwang.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    /**
     * Only sets text; there is no idle, since typing alone sends nothing to the server.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Idles after the click so toasts and backend answers are in place before the assertions.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Kept so the test can log in on the same screen once registration finishes.
     */
    private AgencyLoginActivity agencyLogin;

    private RegisterActivity open() {
        agencyLogin = Robolectric.buildActivity(AgencyLoginActivity.class).setup().get();
        click(agencyLogin, R.id.register_account);
        // startedNext builds the activity the login screen started, so registration opens the way
        // the app opens it.
        return startedNext(agencyLogin, RegisterActivity.class);
    }

    /**
     * An empty string leaves that field blank; each call submits the form once.
     */
    private static void fill(RegisterActivity screen, String mobile, String code, String password, String again,
                             String inviteCode, String name) {
        type(screen, R.id.register_phone, mobile);
        type(screen, R.id.register_code, code);
        type(screen, R.id.register_password, password);
        type(screen, R.id.password_sure, again);
        type(screen, R.id.register_invite_code, inviteCode);
        type(screen, R.id.register_nick_name, name);
        click(screen, R.id.register_sure);
    }

    @Test
    public void registerSendsTheCodeChecksTheFormAndCreatesTheAccount() {
        Account master = server.accounts.create("13800000001", "pw", "Master");
        RegisterActivity screen = open();
        click(screen, R.id.phone_code_send);
        // Sending a code with no mobile gives a toast.
        assertEquals("请先输入手机号", latestToast());
        type(screen, R.id.register_phone, "13900000002");
        click(screen, R.id.phone_code_send);
        assertEquals("发送成功!", latestToast());
        // The backend stores the code it sent, keyed by mobile.
        String code = server.sms.get("13900000002");

        // Each fill below adds one more field than the one before, so each toast names the next
        // blank field in the form's check order.
        fill(screen, "", "", "", "", "", "");
        assertEquals("请输入手机号!", latestToast());
        fill(screen, "13900000002", "", "", "", "", "");
        assertEquals("请输入验证码!", latestToast());
        fill(screen, "13900000002", code, "", "", "", "");
        assertEquals("请输入密码!", latestToast());
        fill(screen, "13900000002", code, "newpw", "", "", "");
        assertEquals("请输入确认密码!", latestToast());
        fill(screen, "13900000002", code, "newpw", "newpw", "", "");
        assertEquals("请输入邀请码!", latestToast());
        fill(screen, "13900000002", code, "newpw", "newpw", master.inviteCode, "");
        assertEquals("请输入昵称!", latestToast());
        fill(screen, "13900000002", code, "newpw", "newpw", master.inviteCode, "Bob");
        assertEquals("注册成功!", latestToast());
        assertTrue(screen.isFinishing());
        // The invite code linked the new account to the master.
        assertEquals(master.id, server.accounts.byMobile("13900000002").masterId);

        type(agencyLogin, R.id.et_login_phone_number, "13900000002");
        type(agencyLogin, R.id.et_login_password, "newpw");
        click(agencyLogin, R.id.tv_login_confirm);
        // The new mobile and password log in and open the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(agencyLogin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerRefusesAWrongCodeUnlikePasswordsAnUnknownInviteCodeAndAKnownMobile() {
        Account master = server.accounts.create("13800000001", "pw", "Master");
        RegisterActivity screen = open();
        type(screen, R.id.register_phone, "13800000001");
        click(screen, R.id.phone_code_send);
        // A mobile that already has an account is refused when the code is requested.
        assertEquals("该手机号已注册", latestToast());

        type(screen, R.id.register_phone, "13900000002");
        click(screen, R.id.phone_code_send);
        String code = server.sms.get("13900000002");
        fill(screen, "13900000002", code, "newpw", "other", master.inviteCode, "Bob");
        assertEquals("两次输入的密码不一致", latestToast());
        fill(screen, "13900000002", code, "newpw", "newpw", "I99999", "Bob");
        assertEquals("邀请码不存在", latestToast());
        // The wrong code always differs from the one sent: a sent code of "0000" gives "1111", and
        // any other gives "0000".
        String wrong = code.equals("0000") ? "1111" : "0000";
        fill(screen, "13900000002", wrong, "newpw", "newpw", master.inviteCode, "Bob");
        assertEquals("验证码错误", latestToast());
        assertFalse(screen.isFinishing());
        // None of the refused submits created an account.
        assertEquals(null, server.accounts.byMobile("13900000002"));
    }
}

/*
 * Reaches the password-login screen through its entry on LoginActivity. The form is then checked
 * in order: empty phone, short phone, empty password, wrong password. Each case has its own toast
 * and starts no screen. The right password opens MainActivity.
 */
package com.norvizo.jinmaiwang.ui.loginagency;

import android.widget.EditText;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AgencyLoginActivityTest extends AppTest {

    /**
     * Goes through LoginActivity instead of building the screen directly, so the screen receives
     * the intent the app gives it.
     */
    private AgencyLoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        login.findViewById(R.id.tv_login_password_login).performClick();
        return startedNext(login, AgencyLoginActivity.class);
    }

    /**
     * Fills both fields and taps confirm. One screen serves every attempt, and each call
     * overwrites both fields.
     */
    private static void login(AgencyLoginActivity screen, String mobile, String password) {
        ((EditText) screen.findViewById(R.id.et_login_phone_number)).setText(mobile);
        ((EditText) screen.findViewById(R.id.et_login_password)).setText(password);
        screen.findViewById(R.id.tv_login_confirm).performClick();
        idle();
    }

    @Test
    public void passwordLoginChecksTheFormThenOpensMain() {
        server.accounts.create("13800000001", "secret1", "Ann");
        AgencyLoginActivity screen = open();
        login(screen, "", "secret1");
        assertEquals("请输入手机号", latestToast());
        // A seven-digit number is refused with the phone-format message.
        login(screen, "1380000", "secret1");
        assertEquals(screen.getString(R.string.agency_login_toast_error_phone_number), latestToast());
        login(screen, "13800000001", "");
        assertEquals("请输入密码", latestToast());
        login(screen, "13800000001", "wrong");
        assertEquals("手机号或密码错误", latestToast());
        // None of the four refused attempts started a screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        login(screen, "13800000001", "secret1");
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), startAgain());
    }
}

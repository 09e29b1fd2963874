/*
 * Opens the settings screen the way a user does, through the Mine tab of a running main screen,
 * then exercises two of its entries. The password test sends an SMS code, reads the code back from
 * the test server, sets a new password and proves it by logging in again with that password. The
 * logout test checks that the server drops the token and the local login is cleared. It also
 * checks that settings closes and that the main screen starts the login screen and finishes.
 */
package com.norvizo.jinmaiwang.ui.settings;

import android.widget.EditText;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.changepwd.ChangePwdActivity;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.ui.loginagency.AgencyLoginActivity;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.util.LoginUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTest {

    /**
     * Kept from open() so the logout test can inspect what the main screen started and whether it
     * is finishing.
     */
    private MainActivity main;

    /**
     * The Mine tab's settings icon of a running main screen.
     */
    private SettingsActivity open(Account account) {
        loginAs(account);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.rb_main_mine).performClick();
        idle();
        main.findViewById(R.id.iv_settings).performClick();
        SettingsActivity settings = startedNext(main, SettingsActivity.class);
        // Settings is started with a mobile extra; only its presence is checked, not its value.
        assertTrue(settings.getIntent().hasExtra("mobile"));
        return settings;
    }

    @Test
    public void changePasswordWithTheSmsCode() {
        Account account = server.accounts.create("13800000001", "oldpw", "Ann");
        SettingsActivity settings = open(account);
        settings.findViewById(R.id.tv_settings_change_pwd).performClick();
        ChangePwdActivity change = startedNext(settings, ChangePwdActivity.class);
        // The send request makes the server store a code for this number, and server.sms hands
        // that code back for the code field.
        change.findViewById(R.id.phone_code_send).performClick();
        idle();
        assertEquals("发送成功!", latestToast());
        ((EditText) change.findViewById(R.id.phone_code)).setText(server.sms.get("13800000001"));
        ((EditText) change.findViewById(R.id.password_new)).setText("newpw");
        change.findViewById(R.id.change_pwd_sure).performClick();
        idle();
        assertEquals("更改成功!", latestToast());
        assertTrue(change.isFinishing());

        // A fresh agency login with the new password must reach MainActivity, which shows the
        // change took effect on the server.
        AgencyLoginActivity agency = Robolectric.buildActivity(AgencyLoginActivity.class).setup().get();
        ((EditText) agency.findViewById(R.id.et_login_phone_number)).setText("13800000001");
        ((EditText) agency.findViewById(R.id.et_login_password)).setText("newpw");
        agency.findViewById(R.id.tv_login_confirm).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(agency).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutEndsTheLoginAndReturnsToTheLoginScreen() {
        Account account = server.accounts.create("13800000001", "pw", "Ann");
        SettingsActivity settings = open(account);
        // Read before logout, because afterwards it is the token the server should no longer know.
        String token = LoginUtils.getToken();
        settings.findViewById(R.id.tv_settings_logout).performClick();
        idle();
        assertNull(server.accounts.byToken(token));
        assertFalse(LoginUtils.isLogin());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}

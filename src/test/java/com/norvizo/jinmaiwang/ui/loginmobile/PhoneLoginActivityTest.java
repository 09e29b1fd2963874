/*
 * Follows phone login from LoginActivity. Typing the number on PhoneLoginActivity, with no tap,
 * moves on to VerificationCodeActivity. There, four one-digit boxes log in once they hold the SMS
 * code. A wrong code leaves a toast and starts nothing. A server switch set to "0" hides the
 * phone-login entry.
 */
package com.norvizo.jinmaiwang.ui.loginmobile;

import android.view.View;
import android.widget.EditText;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.ui.loginmobileverify.VerificationCodeActivity;
import com.norvizo.jinmaiwang.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import backend.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PhoneLoginActivityTest extends AppTest {

    /**
     * The four code boxes in order, one digit per box.
     */
    private static final int[] BOXES = {R.id.et_verification_code_1, R.id.et_verification_code_2,
            R.id.et_verification_code_3, R.id.et_verification_code_4};

    /**
     * Puts the i-th character of code into box i. code must have at least four characters, or
     * substring throws. idle() runs only after the fourth box is filled.
     */
    private static void typeCode(VerificationCodeActivity screen, String code) {
        for (int i = 0; i < 4; i++) {
            ((EditText) screen.findViewById(BOXES[i])).setText(code.substring(i, i + 1));
        }
        idle();
    }

    private static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        return login;
    }

    @Test
    public void phoneLoginSendsACodeAndLogsInWithIt() {
        server.accounts.create("13800000001", "pw", "Ann");
        LoginActivity login = loginScreen();
        View phoneLogin = login.findViewById(R.id.rl_phone_login);
        assertEquals(View.VISIBLE, phoneLogin.getVisibility());
        phoneLogin.performClick();
        PhoneLoginActivity phone = startedNext(login, PhoneLoginActivity.class);
        ((EditText) phone.findViewById(R.id.et_phone_login_phone)).setText("13800000001");
        // Only the typed number and idle() lead to the next screen; no button is tapped.
        idle();
        VerificationCodeActivity verify = startedNext(phone, VerificationCodeActivity.class);
        String code = server.sms.get("13800000001");

        // The wrong code is made to differ from the real one: "1111" if the SMS code is "0000",
        // otherwise "0000". This way the wrong try can never match by chance.
        typeCode(verify, code.equals("0000") ? "1111" : "0000");
        assertEquals("验证码错误", latestToast());
        assertNull(shadowOf(verify).getNextStartedActivity());
        // The boxes are emptied from the last to the first before the right code is typed.
        for (int i = 3; i >= 0; i--) {
            ((EditText) verify.findViewById(BOXES[i])).setText("");
        }
        typeCode(verify, code);
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), startAgain());
    }

    @Test
    public void theServersSwitchHidesPhoneLogin() {
        // The switch is set before the login screen is built, so the screen reads it when it
        // loads.
        server.settings.put(AccountApi.PHONE_LOGIN_SWITCH, Collections.singletonMap("switch", "0"));
        assertEquals(View.GONE, loginScreen().findViewById(R.id.rl_phone_login).getVisibility());
    }
}

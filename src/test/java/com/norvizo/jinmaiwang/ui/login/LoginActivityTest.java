/*
 * Runs the login screen's WeChat, password and customer-service paths against the test server.
 * wxLogin() builds a fresh LoginActivity with WeChat installed, taps WeChat login, checks the auth
 * request and answers it with a code. Per the tests, a new WeChat user goes through
 * BindPhoneActivity, a user whose account already holds the open id goes straight to MainActivity,
 * and an unknown code is refused with nothing started. The field controller keeps the last login
 * screen so a test can recreate it while another screen is open. The last test checks that a
 * MainActivity that is already running updates its mine tab after either kind of login.
 */
package com.norvizo.jinmaiwang.ui.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.dialog.NewUserRedPacketDialogFragment;
import com.norvizo.jinmaiwang.ui.loginagency.AgencyLoginActivity;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.ui.withdrawbindmobile.BindPhoneActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import backend.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Robolectric's application. The request sent to WeChat is read from the starts recorded on
     * it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each wxLogin(). The bind test uses it to recreate the login screen while the bind
     * screen is open.
     */
    private ActivityController<LoginActivity> controller;

    /**
     * Clicks WeChat login, checks the request WeChat gets, and answers it with the code as WeChat
     * does.
     */
    private LoginActivity wxLogin(String code) throws Exception {
        installWeChat();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        idle();
        login.findViewById(R.id.tv_login_wx_login).performClick();
        // The request is read from the application's recorded starts. It must target WeChat's
        // package and carry the SendAuth command type. getIntExtra returns 0 when that extra is
        // absent, so a missing extra fails the check.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, request.getIntExtra("_wxapi_command_type", 0));

        // The code is answered only after the request has been checked, the order in which WeChat
        // replies.
        weChatAnswers(code);
        return login;
    }

    @Test
    public void weChatLoginOfANewUserBindsAPhoneThenOpensMain() throws Exception {
        LoginActivity login = wxLogin("wx-code-1");
        // Kept so the bind screen's result can be handed back under the same intent later.
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        BindPhoneActivity bind = startedNextFrom(bindIntent);
        ((EditText) bind.findViewById(R.id.et_bind_phone_mobile)).setText("13700000003");
        bind.findViewById(R.id.tv_bind_phone_send).performClick();
        idle();
        ((EditText) bind.findViewById(R.id.et_bind_phone_verification_code)).setText(server.sms.get("13700000003"));
        bind.findViewById(R.id.tv_bind_phone_confirm).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The login screen was made anew (e.g. turned) while the bind screen was open.
        login = controller.recreate().get();
        shadowOf(login).receiveResult(bindIntent, Activity.RESULT_OK, null);
        idle();

        // The new member's red packet of the login answer shows on the main screen.
        MainActivity main = startedNext(login, MainActivity.class);
        idle();
        // The packet amount must read 1.88元. The server account found by the bound number must
        // carry the WeChat open id that the code stood for.
        NewUserRedPacketDialogFragment redPacket = shown(main.getSupportFragmentManager(), NewUserRedPacketDialogFragment.class);
        assertEquals("1.88元", text(redPacket.getDialog().findViewById(R.id.tv_new_user_red_packet_amount)));
        assertEquals("wx-openid-1", server.accounts.byMobile("13700000003").wxOpenId);
        // As after each successful login in these tests, startAgain() is expected to give
        // MainActivity's class name.
        assertEquals(MainActivity.class.getName(), startAgain());
    }

    /**
     * Checks that the intent names BindPhoneActivity before building that screen from it, so the
     * bind screen receives the extras the login screen put there.
     */
    private static BindPhoneActivity startedNextFrom(Intent intent) {
        assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
    }

    @Test
    public void weChatLoginOfAUserWithAPhoneOpensMain() throws Exception {
        // The account already holds the open id that this code answers with, so no phone binding
        // step is expected.
        server.accounts.create("13800000001", "pw", "Ann").wxOpenId = "wx-openid-2";
        LoginActivity login = wxLogin("wx-code-2");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), startAgain());
    }

    @Test
    public void weChatLoginRefusesAnUnknownCodeAndBindingAPhoneInUse() throws Exception {
        // This account owns the number that the second half tries to bind. The bind must therefore
        // be refused, and no SMS code may be stored for that number.
        server.accounts.create("13800000001", "pw", "Ann");
        LoginActivity login = wxLogin("wx-code-9");
        assertEquals("微信授权失败", latestToast());
        // After the refused code the screen starts nothing, so it stays on login.
        assertNull(shadowOf(login).getNextStartedActivity());

        login = wxLogin("wx-code-1");
        BindPhoneActivity bind = startedNextFrom(shadowOf(login).getNextStartedActivity());
        ((EditText) bind.findViewById(R.id.et_bind_phone_mobile)).setText("13800000001");
        bind.findViewById(R.id.tv_bind_phone_send).performClick();
        idle();
        assertEquals("该手机号已被绑定", latestToast());
        assertNull(server.sms.get("13800000001"));
    }

    @Test
    public void customerServiceTipsComeFromTheServerAndTheIdIsCopied() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        // The expected WeChat id is read from the server's own customer-service setting, so the
        // test follows whatever value the server holds.
        Object wechat = ((Map<?, ?>) server.settings.get(AccountApi.CUSTOMER_SERVICE)).get("customer_service_num");
        assertEquals("客服微信：" + wechat, text((TextView) login.findViewById(R.id.tv_login_customer_service)));
        login.findViewById(R.id.tv_login_customer_service_copy).performClick();
        // The copy button puts only the bare id on the clipboard, without the label text shown on
        // screen.
        assertEquals(wechat, clipboard());
        assertEquals(login.getString(R.string.login_toast_copy_wxid_to_clipboard), latestToast());
    }

    @Test
    public void passwordAndWeChatLoginsTellTheRunningMainScreen() throws Exception {
        server.accounts.create("13800000001", "pw", "Ann").wxOpenId = "wx-openid-2";
        // MainActivity is built before any login, so its mine tab starts on the logged-out label.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TextView mine = main.findViewById(R.id.rb_main_mine);
        assertEquals(main.getString(R.string.main_mine_unlogin), text(mine));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_password_login).performClick();
        AgencyLoginActivity agency = startedNext(login, AgencyLoginActivity.class);
        ((EditText) agency.findViewById(R.id.et_login_phone_number)).setText("13800000001");
        ((EditText) agency.findViewById(R.id.et_login_password)).setText("pw");
        // The password login happens in other screens while this MainActivity stays alive. Its tab
        // label must change without the activity being rebuilt.
        agency.findViewById(R.id.tv_login_confirm).performClick();
        idle();
        assertEquals(main.getString(R.string.main_mine), text(mine));

        // After logout a new MainActivity is built, so the WeChat half also starts from the
        // logged-out label.
        LoginUtils.logout();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        mine = main.findViewById(R.id.rb_main_mine);
        assertEquals(main.getString(R.string.main_mine_unlogin), text(mine));
        // wxLogin() builds its own LoginActivity. The main screen built above must still pick up
        // the login and change its label.
        wxLogin("wx-code-2");
        assertEquals(main.getString(R.string.main_mine), text(mine));
    }
}

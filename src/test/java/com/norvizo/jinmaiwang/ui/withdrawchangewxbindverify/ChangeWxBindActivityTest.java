/*
 * Tests of changing the bound WeChat. Setup binds an old WeChat to the wallet, installs WeChat,
 * opens the withdraw screen, taps the change link (request 1003) and builds ChangeWxBindActivity
 * from that intent. verify() sends an SMS code, types it or a wrong one, confirms, and lets WeChat
 * answer with "wx-code-2", whose user gets a new nickname first.
 */
package com.norvizo.jinmaiwang.ui.withdrawchangewxbindverify;

import android.app.Activity;
import android.widget.EditText;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.withdraw.WithdrawActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import backend.Account;
import backend.AccountApi;
import backend.MoneyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangeWxBindActivityTest extends AppTest {

    private Account me;
    private WithdrawActivity withdraw;
    private ShadowActivity.IntentForResult started;
    private ChangeWxBindActivity change;

    @Before
    public void openFromTheWithdrawScreen() throws Exception {
        // The mobile ends in 1234, which the prompt is expected to show.
        me = server.accounts.create("13800001234", "secret", "小明");
        MoneyApi.wallet(me).wechatId = "42";
        MoneyApi.wallet(me).wechatNickname = "旧微信";
        loginAs(me);
        installWeChat();
        withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        idle();
        withdraw.findViewById(R.id.tv_withdraw_method_wechat_change_bind).performClick();
        started = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals(1003, started.requestCode);
        change = Robolectric.buildActivity(ChangeWxBindActivity.class, started.intent).setup().get();
    }

    /**
     * Sends the code, types it (or another), confirms and lets WeChat answer.
     */
    private void verify(boolean rightCode) {
        change.findViewById(R.id.tv_change_wx_bind_send).performClick();
        idle();
        // The code sent to the account's mobile is read from the server's SMS record.
        String code = server.sms.get(me.mobile);
        // Confirm stays disabled until a code has been typed.
        assertFalse(change.findViewById(R.id.tv_change_wx_bind_confirm).isEnabled());
        ((EditText) change.findViewById(R.id.et_change_wx_bind_vcode)).setText(rightCode ? code
                : code.equals("0000") ? "1111" : "0000");
        assertTrue(change.findViewById(R.id.tv_change_wx_bind_confirm).isEnabled());
        change.findViewById(R.id.tv_change_wx_bind_confirm).performClick();
        // WeChat is started on confirm whichever code was typed; a wrong code's refusal is
        // expected only after WeChat answers.
        assertEquals("com.tencent.mm", shadowOf(change).getNextStartedActivity().getComponent().getPackageName());
        AccountApi.wechatUsers.get("wx-code-2").nickname = "新微信";
        weChatAnswers("wx-code-2");
    }

    @Test
    public void theCodeSentToThePhoneAndWeChatsAnswerBindTheNewWeChat() {
        assertEquals("更换微信需要验证手机号，验证码将发送至1234", text(change.findViewById(R.id.tv_change_wx_bind_prompt)));
        verify(true);
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // The change screen's result is handed back to the withdraw screen, which then shows the
        // new nickname.
        shadowOf(withdraw).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("微信绑定成功", latestToast());
        assertEquals("微信昵称：新微信", text(withdraw.findViewById(R.id.tv_withdraw_method_wechat_bind_info)));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheScreenStays() {
        verify(false);
        assertEquals("验证码错误", latestToast());
        assertFalse(change.isFinishing());
        // After the refusal the wallet keeps the old nickname.
        assertEquals("旧微信", MoneyApi.wallet(me).wechatNickname);
    }
}

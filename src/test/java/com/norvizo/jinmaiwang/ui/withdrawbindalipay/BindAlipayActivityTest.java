/*
 * Tests of binding Alipay from the withdraw screen. bindFrom taps a withdraw view, expects a start
 * for result with request 1001, builds BindAlipayActivity from that intent, fills both fields and
 * saves; when the save finishes the screen, it checks RESULT_OK and hands the result back to the
 * withdraw screen, as the system would. The withdraw screen must be built before bindFrom is
 * called.
 */
package com.norvizo.jinmaiwang.ui.withdrawbindalipay;

import android.app.Activity;
import android.widget.EditText;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.withdraw.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import backend.Account;
import backend.MoneyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindAlipayActivityTest extends AppTest {

    private WithdrawActivity withdraw;

    /**
     * Taps a view of the withdraw screen that opens BindAlipayActivity, fills it in and saves.
     */
    private BindAlipayActivity bindFrom(int id, String realName, String account) {
        withdraw.findViewById(id).performClick();
        ShadowActivity.IntentForResult started = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        BindAlipayActivity bind = Robolectric.buildActivity(BindAlipayActivity.class, started.intent).setup().get();
        idle();
        ((EditText) bind.findViewById(R.id.et_bind_alipay_realname)).setText(realName);
        ((EditText) bind.findViewById(R.id.et_bind_alipay_account)).setText(account);
        bind.findViewById(R.id.tv_bind_alipay_save).performClick();
        idle();
        // A refused save leaves the screen open, so no result is handed back and the withdraw
        // screen stays as it was.
        if (bind.isFinishing()) {
            assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
            // The result carries no data, so the new account shown next can only come from the
            // withdraw screen reloading its binding.
            shadowOf(withdraw).receiveResult(started.intent, Activity.RESULT_OK, null);
            idle();
        }
        return bind;
    }

    @Test
    public void alipayIsBoundThenChangedAndShowsAsBound() {
        Account me = server.accounts.create("13800000001", "secret", "小明");
        loginAs(me);
        withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        idle();
        BindAlipayActivity bind = bindFrom(R.id.cl_withdraw_method_alipay, "王小明", "xiaoming@example.com");
        assertEquals("支付宝提现须知：请确认真实姓名与支付宝账号一致", text(bind.findViewById(R.id.tv_bind_alipay_notes)));
        assertEquals("绑定支付宝成功", latestToast());
        assertEquals("支付宝账号：xiaoming@example.com", text(withdraw.findViewById(R.id.tv_withdraw_method_alipay_bind_info)));

        // The change link opens the same screen; the new account replaces the old one in the
        // wallet and on the withdraw screen.
        bindFrom(R.id.tv_withdraw_method_alipay_change_bind, "王小明", "13800000001");
        assertEquals("13800000001", MoneyApi.wallet(me).alipayAccount);
        assertEquals("支付宝账号：13800000001", text(withdraw.findViewById(R.id.tv_withdraw_method_alipay_bind_info)));
    }

    @Test
    public void emptyFieldsAreRefusedWithTheirHint() {
        Account me = server.accounts.create("13800000001", "secret", "小明");
        loginAs(me);
        withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        idle();
        // A blank name is refused, and so is an account that is only a space; after both the
        // wallet's Alipay account is still empty.
        assertFalse(bindFrom(R.id.cl_withdraw_method_alipay, "", "xiaoming@example.com").isFinishing());
        assertEquals("请输入真实姓名", latestToast());
        assertFalse(bindFrom(R.id.cl_withdraw_method_alipay, "王小明", " ").isFinishing());
        assertEquals("请输入支付宝账号", latestToast());
        assertTrue(MoneyApi.wallet(me).alipayAccount.isEmpty());
    }
}

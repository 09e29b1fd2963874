/*
 * Tests of WithdrawActivity against the MoneyApi wallet: a single bill sets the balance, bound
 * methods are written into the wallet before the screen opens, and the amount grid, method cards
 * and confirm button are then driven by clicks. They check the stored withdrawal and new balance,
 * the refusals for a missing amount or method, the dialog that leads to phone binding, the switch
 * between WeChat and Alipay, the WeChat login that binds an account, and the result screen with
 * its link to the records. Wallet changes must be made before open(), since the screen reads them
 * when it is built.
 */
package com.norvizo.jinmaiwang.ui.withdraw;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.withdrawbindmobile.BindPhoneActivity;
import com.norvizo.jinmaiwang.ui.withdrawrecord.WithdrawRecordActivity;
import com.norvizo.jinmaiwang.ui.withdrawresult.WithdrawResultActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.Account;
import backend.AccountApi;
import backend.MoneyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawActivityTest extends AppTest {

    private Account me;
    private WithdrawActivity activity;

    /**
     * An empty mobile gives an account without a bound phone; the single bill makes the given
     * amount the balance shown, "30.00" showing as "30.00".
     */
    private void logIn(String mobile, String balance) {
        me = server.accounts.create(mobile, "secret", "小明");
        MoneyApi.wallet(me).bills.add(new MoneyApi.Bill(4, balance));
        loginAs(me);
    }

    /**
     * Setting an Alipay id and account makes Alipay count as bound when the screen opens.
     */
    private void bindAlipay() {
        MoneyApi.wallet(me).alipayId = "41";
        MoneyApi.wallet(me).alipayAccount = "xiaoming@example.com";
    }

    /**
     * Builds a new activity each time, so a test can change MoneyApi settings and call it again to
     * see their effect.
     */
    private void open() {
        activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        idle();
    }

    private String shown(int id) {
        return text(activity.findViewById(id));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private TextView amountCell(int position) {
        RecyclerView amounts = activity.findViewById(R.id.recyclerView);
        // getChildAt takes a laid-out child index, which matches the adapter position only while
        // the grid is unscrolled, as here.
        return amounts.getChildAt(position).findViewById(R.id.tv_withdraw_amount_item_amount);
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndOpensTheResultWhoseLinkOpensTheRecords() {
        logIn("13800000001", "30.00");
        bindAlipay();
        open();
        assertEquals("30.00", shown(R.id.tv_withdraw_balance));
        assertEquals("微信提现须知：提现将在1个工作日内到账", shown(R.id.tv_withdraw_notes));
        assertEquals("支付宝账号：xiaoming@example.com", shown(R.id.tv_withdraw_method_alipay_bind_info));
        // The first amount starts selected and is drawn in white.
        assertEquals(Color.WHITE, amountCell(0).getCurrentTextColor());
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        idle();
        assertEquals("10", text(amountCell(2)));
        assertEquals(Color.WHITE, amountCell(2).getCurrentTextColor());
        assertTrue(Color.WHITE != amountCell(0).getCurrentTextColor());

        // Withdrawing 10 from 30.00 stores one Alipay withdrawal of 10, shows a balance of 20.00
        // and starts the result screen.
        click(R.id.tv_withdraw_confirm);
        MoneyApi.Withdrawal withdrawal = MoneyApi.wallet(me).withdrawals.get(0);
        assertEquals("alipay", withdrawal.mode);
        assertEquals(new BigDecimal("10"), withdrawal.amount);
        assertEquals("20.00", shown(R.id.tv_withdraw_balance));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawResultActivity.class.getName(), result.getComponent().getClassName());

        // The result screen is built from the started intent, so the amount in its title comes
        // from that intent.
        WithdrawResultActivity resultScreen = Robolectric.buildActivity(WithdrawResultActivity.class, result).setup().get();
        assertEquals("提现10元申请已提交", text(resultScreen.findViewById(R.id.tv_withdraw_result_title)));
        resultScreen.findViewById(R.id.tv_withdraw_result_detail).performClick();
        assertEquals(WithdrawRecordActivity.class.getName(),
                shadowOf(resultScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnAmountOrAMethodTheRequestIsRefused() {
        logIn("13800000001", "30.00");
        open();
        // With nothing bound the method is refused; after the amounts are cleared both are missing
        // and the amount message is expected, so the amount is checked before the method.
        click(R.id.tv_withdraw_confirm);
        assertEquals("请选择提现方式", latestToast());
        MoneyApi.amounts.clear();
        open();
        click(R.id.tv_withdraw_confirm);
        assertEquals("请选择金额", latestToast());
        assertEquals(0, MoneyApi.wallet(me).withdrawals.size());
    }

    @Test
    public void withoutABoundPhoneTheRefusalLeadsToBindingOne() {
        // Without a phone, confirm shows a dialog whose positive button starts BindPhoneActivity
        // for request 1002, and nothing is withdrawn.
        logIn("", "30.00");
        bindAlipay();
        open();
        click(R.id.tv_withdraw_confirm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("绑定手机号", text(dialog.findViewById(R.id.tv_common_dialog_title)));
        dialog.findViewById(R.id.tv_common_dialog_positive).performClick();
        idle();
        ShadowActivity.IntentForResult bind = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.class.getName(), bind.intent.getComponent().getClassName());
        assertEquals(1002, bind.requestCode);
        assertEquals(0, MoneyApi.wallet(me).withdrawals.size());
    }

    @Test
    public void bothMethodsBoundSelectWeChatAndATapSelectsAlipayWithItsNotes() {
        logIn("13800000001", "30.00");
        bindAlipay();
        // With both methods bound, WeChat's details show first and a tap on the Alipay card
        // switches the visible details and the notes.
        MoneyApi.wallet(me).wechatId = "42";
        MoneyApi.wallet(me).wechatNickname = "小明的微信";
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_withdraw_method_wechat_bind_info).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_withdraw_method_alipay_bind_info).getVisibility());
        click(R.id.cl_withdraw_method_alipay);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_withdraw_method_alipay_bind_info).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_withdraw_method_wechat_bind_info).getVisibility());
        assertEquals("支付宝提现须知：请确认真实姓名与支付宝账号一致", shown(R.id.tv_withdraw_notes));
        click(R.id.tv_withdraw_confirm);
        assertEquals("alipay", MoneyApi.wallet(me).withdrawals.get(0).mode);

        // With showAlipay set to "0", a newly opened screen hides the Alipay card.
        MoneyApi.showAlipay = "0";
        open();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.cl_withdraw_method_alipay).getVisibility());
    }

    @Test
    public void withoutAPhoneTheWeChatCardBindsTheWeChatUserOfTheLogin() throws Exception {
        // Without a phone, the WeChat card sends an auth request to the installed WeChat app
        // instead of opening a binding screen.
        logIn("", "30.00");
        installWeChat();
        open();
        click(R.id.cl_withdraw_method_wechat);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", login.getComponent().getPackageName());
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, login.getIntExtra("_wxapi_command_type", 0));
        // The WeChat user for "wx-code-1" must exist before the answer is delivered; its nickname
        // is what the screen then shows.
        AccountApi.wechatUsers.get("wx-code-1").nickname = "小明的微信";
        weChatAnswers("wx-code-1");
        assertEquals("微信绑定成功", latestToast());
        assertEquals("微信昵称：小明的微信", shown(R.id.tv_withdraw_method_wechat_bind_info));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_withdraw_method_wechat_bind_info).getVisibility());
    }
}

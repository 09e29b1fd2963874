/*
 * Tests the task center. A logged-in member is created before each test, mark() seeds task codes
 * in TaskApi.done and TaskApi.claimed, and open() builds the screen and waits for its data. The
 * newbie list holds codes 1002, 1007 and 1008, and the daily list holds two rows. The tests find
 * buttons by position, click them and follow the screens they start, feeding results back through
 * receiveResult. A claimable newbie task opens a red packet that pays into the wallet, while a
 * reward claimed meanwhile is refused.
 */
package com.norvizo.jinmaiwang.ui.taskcenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.dialog.RedPacketDialogFragment;
import com.norvizo.jinmaiwang.ui.commonweb.CommonWebActivity;
import com.norvizo.jinmaiwang.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.jinmaiwang.ui.inputwxid.InputWxActivity;
import com.norvizo.jinmaiwang.ui.invite.InviteDialogFragment2;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.ui.mainhome.HomeFragment;
import com.norvizo.jinmaiwang.ui.top.TopActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import backend.Account;
import backend.MoneyApi;
import backend.TaskApi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskCenterActivityTest extends AppTest {

    /**
     * Set fresh before every test by logIn(); mark() files codes under this account's id.
     */
    private Account account;

    @Before
    public void logIn() {
        account = server.accounts.create("13700000001", "pw123456", "Dai");
        loginAs(account);
    }

    /** Marks a task of the member's as done (TaskApi.done) or its reward as taken (TaskApi.claimed). */
    private void mark(Map<Integer, Set<String>> codes, String code) {
        // Creates the member's set on first use; adding the same code twice leaves a single entry.
        codes.computeIfAbsent(account.id, id -> new HashSet<>()).add(code);
    }

    private static TaskCenterActivity open() {
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        // Waits for the task lists to load and bind so their rows can be read by position.
        idle();
        return activity;
    }

    /** A view of a row: newbie rows are 1002, 1007, 1008; daily rows 1005, 1006. */
    private static <T extends View> T row(Activity activity, int list, int position, int view) {
        RecyclerView recyclerView = activity.findViewById(list);
        // Only rows already laid out have a view holder; for any other position the lookup returns
        // null.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    private static TextView newbieButton(Activity activity, int position) {
        return row(activity, R.id.rv_task_center_newbie, position, R.id.tv_task_center_newbie_btn);
    }

    @Test
    public void newbieAndDailyTasksShowWithTheirStates() {
        // At positions 0 to 2: 1002 is done but unclaimed and shows 领取, 1007 is untouched and
        // shows 去完成, and 1008 is done and claimed and shows 已完成.
        mark(TaskApi.done, "1002");
        mark(TaskApi.done, "1008");
        mark(TaskApi.claimed, "1008");
        TaskCenterActivity activity = open();

        assertEquals("新手任务", text(activity.findViewById(R.id.tv_task_center_newbie_title)));
        assertEquals("绑定微信号", text(row(activity, R.id.rv_task_center_newbie, 0, R.id.tv_title)));
        assertEquals("0.50元", text(row(activity, R.id.rv_task_center_newbie, 0, R.id.tv_money)));
        assertEquals("领取", text(newbieButton(activity, 0)));
        assertEquals("去完成", text(newbieButton(activity, 1)));
        assertEquals("已完成", text(newbieButton(activity, 2)));
        assertEquals("日常任务", text(activity.findViewById(R.id.tv_task_center_daily_title)));
        assertEquals("好友阅读0.05元/次", text(row(activity, R.id.rv_task_center_daily, 0, R.id.tv_income)));
        assertEquals("去分享", text(row(activity, R.id.rv_task_center_daily, 0, R.id.tv_task_center_daily_btn_left)));
        assertEquals("1.00元/个", text(row(activity, R.id.rv_task_center_daily, 1, R.id.tv_income)));
        assertEquals("查看规则", text(row(activity, R.id.rv_task_center_daily, 1, R.id.tv_task_center_daily_btn_right)));
    }

    @Test
    public void claimingANewbieRewardOpensTheRedPacketWithItsAmount() {
        mark(TaskApi.done, "1002");
        TaskCenterActivity activity = open();
        newbieButton(activity, 0).performClick();
        idle();
        RedPacketDialogFragment redPacket = shown(activity.getSupportFragmentManager(), RedPacketDialogFragment.class);
        // The dialog's views are found through its window's decor view.
        View dialog = redPacket.getDialog().getWindow().getDecorView();
        assertEquals("0.50", text(dialog.findViewById(R.id.tv_red_packet_after_open_amount)));
        // The amount is filled in before opening, but its panel stays hidden until the coin is
        // tapped.
        assertEquals(View.GONE, dialog.findViewById(R.id.cl_red_packet_after_open).getVisibility());

        dialog.findViewById(R.id.iv_red_packet_before_open_coin).performClick();
        // Advances the clock one second so the delayed switch to the opened panel can run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cl_red_packet_after_open).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.cl_red_packet_before_open).getVisibility());
        assertTrue(TaskApi.claimed.get(account.id).contains("1002"));
        // The claim credits 0.50 as the wallet's first bill and turns row 0 to 已完成.
        assertEquals(new BigDecimal("0.50"), MoneyApi.wallet(account).bills.get(0).amount);
        assertEquals("已完成", text(newbieButton(activity, 0)));
    }

    @Test
    public void bindingTheWeChatIdMakesItsRewardClaimable() {
        TaskCenterActivity activity = open();
        // With no WeChat id bound, row 0 starts InputWxActivity for a result with request code
        // 1001.
        newbieButton(activity, 0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InputWxActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1001, started.requestCode);

        InputWxActivity input = Robolectric.buildActivity(InputWxActivity.class, started.intent).setup().get();
        // Confirming with an empty field is refused and binds nothing.
        input.findViewById(R.id.tv_input_wx_confirm).performClick();
        idle();
        assertEquals("请输入您的微信号", latestToast());
        assertNull(TaskApi.wxIds.get(account.id));
        ((EditText) input.findViewById(R.id.et_input_wx_id)).setText(" wx_dai ");
        // The padded input is stored trimmed as wx_dai, and the input screen finishes with
        // RESULT_OK.
        input.findViewById(R.id.tv_input_wx_confirm).performClick();
        idle();
        assertEquals("微信号绑定成功", latestToast());
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("wx_dai", TaskApi.wxIds.get(account.id));

        // Delivers the input screen's result to the task center, which then shows the 0.50 red
        // packet and turns row 0 to 领取.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        RedPacketDialogFragment redPacket = shown(activity.getSupportFragmentManager(), RedPacketDialogFragment.class);
        assertEquals("0.50", text(redPacket.getDialog().findViewById(R.id.tv_red_packet_after_open_amount)));
        assertEquals("领取", text(newbieButton(activity, 0)));
    }

    @Test
    public void theWebTaskTheTopListAndTheFaqOpenTheirScreens() {
        TaskCenterActivity activity = open();
        // Row 1 (1007) starts the web screen for a result with request code 1002, type 1004 and
        // the newbie guide page on the test server.
        newbieButton(activity, 1).performClick();
        ShadowActivity.IntentForResult web = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CommonWebActivity.class.getName(), web.intent.getComponent().getClassName());
        assertEquals(1002, web.requestCode);
        assertEquals(1004, web.intent.getIntExtra("type", 0));
        assertEquals(server.baseUrl() + "h5/newbie_guide", web.intent.getStringExtra("url"));

        // Row 2 (1008) starts the top list for a result with request code 1003.
        newbieButton(activity, 2).performClick();
        ShadowActivity.IntentForResult top = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TopActivity.class.getName(), top.intent.getComponent().getClassName());
        assertEquals(1003, top.requestCode);

        // The FAQ link is a plain start, not a start for result, and carries a fixed url extra.
        activity.findViewById(R.id.tv_task_center_newbie_common_problem).performClick();
        Intent faq = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://api.example/faq", faq.getStringExtra("url"));
    }

    @Test
    public void readingTheNewbieGuideMakesItsRewardClaimable() throws IOException {
        TaskCenterActivity activity = open();
        newbieButton(activity, 1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        CommonWebActivity guide = Robolectric.buildActivity(CommonWebActivity.class, started.intent).setup().get();
        // The page its web view loads, fetched as the web view would.
        new URL(shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl()).openStream().close();
        // Finishing the guide sets the result code, which is then handed back to the task center
        // as on a real return.
        guide.finish();
        shadowOf(activity).receiveResult(started.intent, shadowOf(guide).getResultCode(), null);
        idle();
        // After the guide, row 1 becomes claimable and its red packet shows 0.30.
        assertEquals("领取", text(newbieButton(activity, 1)));
        newbieButton(activity, 1).performClick();
        idle();
        RedPacketDialogFragment redPacket = shown(activity.getSupportFragmentManager(), RedPacketDialogFragment.class);
        assertEquals("0.30", text(redPacket.getDialog().findViewById(R.id.tv_red_packet_after_open_amount)));
    }

    @Test
    public void theDailyButtonsShowTheHomeTabTheIncomeTheInviteSheetAndTheRules() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen is switched to the Mine tab first, so the home fragment starts hidden.
        main.findViewById(R.id.rb_main_mine).performClick();
        TaskCenterActivity activity = open();
        assertTrue(main.findFragment(HomeFragment.class).isHidden());

        // Daily row 0's right button opens the income details; row 1's right button opens the
        // recruit rules with their title.
        row(activity, R.id.rv_task_center_daily, 0, R.id.tv_task_center_daily_btn_right).performClick();
        assertEquals(IncomeDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(activity, R.id.rv_task_center_daily, 1, R.id.tv_task_center_daily_btn_right).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.title_recruit_rule), rules.getStringExtra("title"));
        // Row 1's left button shows the invite sheet inside the task center.
        row(activity, R.id.rv_task_center_daily, 1, R.id.tv_task_center_daily_btn_left).performClick();
        idle();
        assertNotNull(shown(activity.getSupportFragmentManager(), InviteDialogFragment2.class));

        // Row 0's left button closes the task center and brings the main screen back to its home
        // tab.
        row(activity, R.id.rv_task_center_daily, 0, R.id.tv_task_center_daily_btn_left).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertFalse(main.findFragment(HomeFragment.class).isHidden());
    }

    @Test
    public void aRewardTakenMeanwhileIsRefused() {
        mark(TaskApi.done, "1002");
        TaskCenterActivity activity = open();
        // Taken meanwhile, on another device.
        mark(TaskApi.claimed, "1002");
        newbieButton(activity, 0).performClick();
        idle();
        // The claim is refused with a toast, and no red packet is shown.
        assertEquals("奖励已领取", latestToast());
        assertNull(shown(activity.getSupportFragmentManager(), RedPacketDialogFragment.class));
    }
}

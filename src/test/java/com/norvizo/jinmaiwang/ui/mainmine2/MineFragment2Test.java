/*
 * Drives the mine tab of MainActivity against the in-process backend. Each test logs in as me,
 * seeds wallet bills or account fields, opens the tab, then reads the bound views through mine and
 * shown. Those helpers use the activity in main, so they work only after openMineTab has set it.
 * All seeding comes before openMineTab. A value changed after that appears only once a test has
 * posted an event and idled, as the reload test shows.
 */
package com.norvizo.jinmaiwang.ui.mainmine2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.SwitchLoginBean;
import com.norvizo.jinmaiwang.event.BindMasterEvent;
import com.norvizo.jinmaiwang.event.ChangeWxBindEvent;
import com.norvizo.jinmaiwang.event.WithdrawSuccessEvent;
import com.norvizo.jinmaiwang.ui.commonweb.CommonWebActivity;
import com.norvizo.jinmaiwang.ui.disabledmembers.DisabledMemberListActivity;
import com.norvizo.jinmaiwang.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.jinmaiwang.ui.inputinvitecode.InputInviteCodeActivity;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.ui.myinfo.MyInfoActivity;
import com.norvizo.jinmaiwang.ui.mymaster.MyMasterActivity;
import com.norvizo.jinmaiwang.ui.mymessage.MyMessageActivity;
import com.norvizo.jinmaiwang.ui.searchfriend.SearchFriendActivity;
import com.norvizo.jinmaiwang.ui.servicewechat.ServiceWeChatActivity;
import com.norvizo.jinmaiwang.ui.settings.SettingsActivity;
import com.norvizo.jinmaiwang.ui.trendchart.TrendChartActivity;
import com.norvizo.jinmaiwang.ui.uploadhistory.UploadHistoryActivity;
import com.norvizo.jinmaiwang.ui.withdraw.WithdrawActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Account;
import backend.BackendServer;
import backend.MoneyApi;
import backend.TeamApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineFragment2Test extends AppTest {

    private Account master;
    private Account me;
    private MainActivity main;

    /**
     * Two accounts with different mobiles are created, and only me logs in. master becomes me's
     * master only in the tests that set me.masterId.
     */
    @Before
    public void logIn() {
        master = server.accounts.create("13800000001", "secret1", "老王");
        me = server.accounts.create("13800000002", "secret2", "小明");
        loginAs(me);
    }

    /**
     * Looks up the id in the whole activity, so both the tab bar's radio buttons and the mine
     * fragment's views resolve. main is null until openMineTab runs.
     */
    private View mine(int id) {
        return main.findViewById(id);
    }

    private String shown(int id) {
        return text((TextView) mine(id));
    }

    /**
     * Builds and resumes a fresh MainActivity, then switches to the mine tab. The idle after each
     * step lets queued loading finish before any assertion reads the views.
     */
    private void openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        mine(R.id.rb_main_mine).performClick();
        idle();
    }

    @Test
    public void theMineTabShowsIncomeAndMasterAndCopiesTheCodes() {
        // With a master set before opening, the tab shows the master id and hides the invite code
        // row.
        me.masterId = master.id;
        // Today's 1.50 plus yesterday's 2.00 gives the asserted total and balance of 3.50. The
        // bill dated one day back is the one that fills the yesterday amount.
        MoneyApi.wallet(me).bills.add(new MoneyApi.Bill(1, "1.50"));
        MoneyApi.Bill yesterday = new MoneyApi.Bill(4, "2.00");
        yesterday.createdAt = BackendServer.day(-1) + " 10:00:00";
        MoneyApi.wallet(me).bills.add(yesterday);
        openMineTab();
        assertEquals("3.50", shown(R.id.tv_mine_total_income_amount));
        assertEquals("1.50", shown(R.id.tv_mine_today_income_amount));
        assertEquals("2.00", shown(R.id.tv_mine_yestertoday_income_amount));
        assertEquals("3.50", shown(R.id.tv_mine_balance_amount));
        assertEquals("小明", shown(R.id.tv_mine_nickname));
        assertEquals("ID：" + me.id, shown(R.id.tv_mine_id));
        assertEquals("师傅ID：" + master.id, shown(R.id.tv_mine_master_id));
        assertEquals(View.GONE, mine(R.id.tv_mine_input_invite_code).getVisibility());
        assertEquals(TeamApi.registerRule.get("title"), shown(R.id.tv_register_title));
        assertEquals(TeamApi.registerRule.get("message"), shown(R.id.tv_register_desc));

        // Each click copies its value to the clipboard. The toast is checked only after the invite
        // code and master id clicks.
        mine(R.id.tv_mine_invite_code).performClick();
        assertEquals(me.inviteCode, clipboard());
        assertEquals("邀请码已复制", latestToast());
        mine(R.id.tv_mine_id).performClick();
        assertEquals(String.valueOf(me.id), clipboard());
        mine(R.id.tv_mine_master_id).performClick();
        assertEquals(String.valueOf(master.id), clipboard());
        assertEquals("师傅ID已复制", latestToast());
    }

    @Test
    public void eachRowOpensItsScreen() {
        openMineTab();
        Object[][] rows = {
                {R.id.iv_mine_avatar, MyInfoActivity.class},
                {R.id.tv_mine_today_income, IncomeDetailActivity.class},
                {R.id.tv_mine_yestertoday_income_amount, IncomeDetailActivity.class},
                {R.id.tv_mine_income_detail, IncomeDetailActivity.class},
                {R.id.make_money_btn_register_detail, IncomeDetailActivity.class},
                {R.id.tv_mine_balance, WithdrawActivity.class},
                {R.id.tv_mine_withdraw, WithdrawActivity.class},
                {R.id.tv_mine_my_message, MyMessageActivity.class},
                {R.id.tv_mine_income_trend, TrendChartActivity.class},
                {R.id.tv_mine_customer_service, ServiceWeChatActivity.class},
                {R.id.tv_mine_input_invite_code, InputInviteCodeActivity.class},
                {R.id.tv_mine_my_master, MyMasterActivity.class},
                {R.id.tv_mine_violation_apprentices, DisabledMemberListActivity.class},
                {R.id.tv_mine_my_upload, UploadHistoryActivity.class},
                {R.id.tv_mine_faq, CommonWebActivity.class},
                {R.id.btn_search_friend, SearchFriendActivity.class},
                {R.id.iv_settings, SettingsActivity.class}};
        // performClick fires the listener even on a view that is not visible, so rows hidden for
        // this member are still exercised. getNextStartedActivity removes the intent it returns,
        // so each row sees only its own start. A row that starts nothing compares the expected
        // name with null instead of failing on a null intent.
        for (Object[] row : rows) {
            mine((int) row[0]).performClick();
            idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void itReloadsOnTheEventsOfOtherScreens() {
        openMineTab();
        // The type 2 bills are added after the tab has loaded, so the balance changes only because
        // each posted event makes the tab load again: first 4.00, then 4.00 plus 1.00 gives 5.00.
        MoneyApi.wallet(me).bills.add(new MoneyApi.Bill(2, "4.00"));
        EventBus.getDefault().post(new WithdrawSuccessEvent());
        idle();
        assertEquals("4.00", shown(R.id.tv_mine_balance_amount));
        MoneyApi.wallet(me).bills.add(new MoneyApi.Bill(2, "1.00"));
        EventBus.getDefault().post(new ChangeWxBindEvent());
        idle();
        assertEquals("5.00", shown(R.id.tv_mine_balance_amount));
        // The master and nickname changes likewise reach the screen only after BindMasterEvent and
        // SwitchLoginBean.
        me.masterId = master.id;
        EventBus.getDefault().post(new BindMasterEvent());
        idle();
        assertEquals("师傅ID：" + master.id, shown(R.id.tv_mine_master_id));
        me.nickname = "大明";
        EventBus.getDefault().post(new SwitchLoginBean());
        idle();
        assertEquals("大明", shown(R.id.tv_mine_nickname));
    }

    @Test
    public void withoutAMasterTheInviteCodeRowShows() {
        openMineTab();
        assertEquals(View.VISIBLE, mine(R.id.tv_mine_input_invite_code).getVisibility());
        assertEquals(View.GONE, mine(R.id.tv_mine_master_id).getVisibility());
        assertEquals(View.GONE, mine(R.id.tv_mine_my_master).getVisibility());
        assertEquals("0.00", shown(R.id.tv_mine_balance_amount));
    }
}

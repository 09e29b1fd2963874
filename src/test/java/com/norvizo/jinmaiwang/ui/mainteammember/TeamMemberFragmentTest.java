/*
 * Drives the team tab of MainActivity. Each test creates the logged-in member and a tree of
 * friends through friendOf, seeds share income, opens the tab, and reads the header and rows of
 * the single RecyclerView held in list. Contributions follow from the seeded income, and the
 * worked numbers sit by each test. Dialogs are found through the fragment's child fragment
 * manager. openTeamTab keeps the controller so one test can stop and rebuild the activity. The two
 * tests on a normal-height screen leave rows off screen so that paging runs.
 */
package com.norvizo.jinmaiwang.ui.mainteammember;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.dialog.CommonDialogFragment2;
import com.norvizo.jinmaiwang.dialog.MemberDetailDialogFragment;
import com.norvizo.jinmaiwang.dialog.ThirdAppDialogFragment;
import com.norvizo.jinmaiwang.ui.commonweb.CommonWebActivity;
import com.norvizo.jinmaiwang.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.jinmaiwang.ui.invite.InviteDialogFragment2;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.util.FastClickUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Account;
import backend.BackendServer;
import backend.TeamApi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The team tab of MainActivity: contribution, banner, reward rules, friends, a friend's details
 * and the invites of its header. A tall screen lays out every row.
 */
@Config(qualifiers = "w360dp-h4000dp")
public class TeamMemberFragmentTest extends AppTest {

    /**
     * Kept so the saved-state test can pause, save and stop the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private TeamMemberFragment team;
    private RecyclerView list;

    private Account me;

    /**
     * Builds MainActivity, selects the team radio button and caches the fragment and its list. The
     * fields are replaced on each call, since the login check reopens the tab after logout.
     */
    private void openTeamTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        main.findViewById(R.id.rb_main_team_member).performClick();
        idle();
        team = main.findFragment(TeamMemberFragment.class);
        list = team.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Called first in each test that uses it, so me sits at index 0 of accounts.all and the first
     * friend at index 1.
     */
    private Account loggedIn() {
        me = server.accounts.create("13800000001", "pw", "Me");
        loginAs(me);
        return me;
    }

    /**
     * The mobile grows with the account count, so each friend gets its own; with one account
     * already created it is 13900001001. Setting masterId makes the friend first level under
     * master and second level under master's own master.
     */
    private Account friendOf(Account master, String name) {
        Account friend = server.accounts.create("1390000" + (1000 + server.accounts.all.size()), "pw", name);
        friend.masterId = master.id;
        return friend;
    }

    /**
     * FastClickUtils keeps the last click of an earlier test, whose clock started as this one's.
     */
    @Before
    public void forgetEarlierClicks() throws Exception {
        // getDeclaredField reaches the private field, and setLong takes a null receiver because
        // the field is static.
        Field last = FastClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    private void click(int id) {
        list.findViewById(id).performClick();
        idle();
    }

    /**
     * The rows below the header, each as its view.
     */
    private List<View> rows() {
        // Starting at 1 skips the header at position 0, and the end-of-list footer is dropped, so
        // on the friends tab the first row is the summary. A position with no holder would throw
        // here.
        List<View> rows = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder.itemView.findViewById(R.id.brvah_load_more_end) == null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        return text((TextView) row.findViewById(id));
    }

    @Test
    public void headerShowsTheContributionAndTheFirstTabTheRewardRules() {
        // Friend earns 10.00 today and 5.00 yesterday and yields 20%, that is 2.00 and 1.00.
        // Second, a friend of Friend, supplies the other 1.00 of today's 3.00, for a total of
        // 4.00.
        loggedIn();
        Account friend = friendOf(me, "Friend");
        Account second = friendOf(friend, "Second");
        shareRead(friend, 0, "10.00");
        shareRead(friend, -1, "5.00");
        shareRead(second, 0, "10.00");
        openTeamTab();

        assertEquals("4.00", text((TextView) list.findViewById(R.id.tv_team_member_contribution_total_amount)));
        assertEquals("3.00", text((TextView) list.findViewById(R.id.tv_team_member_contribution_today_amount)));
        assertEquals("1.00", text((TextView) list.findViewById(R.id.tv_team_member_contribution_yestertoday_amount)));
        // The first tab's only row holds the reward rules, with its own nested list of withdraw
        // rewards.
        View rules = rows().get(0);
        assertEquals("邀请好友注册", text(rules, R.id.tv_register_title));
        assertEquals("1.00", text(rules, R.id.tv_register_reward));
        RecyclerView withdraw = rules.findViewById(R.id.recycler_make_money);
        assertEquals(2, withdraw.getAdapter().getItemCount());
        assertEquals("好友首次提现", text(withdraw.getChildAt(0), R.id.item_tv_title));
        assertEquals("一级徒弟收益提成20%", text(rules, R.id.tv_first_prentice_rate));

        rules.findViewById(R.id.make_money_btn_register_detail).performClick();
        assertEquals(IncomeDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void friendsTabListsTheFriendsPageAfterPageWithCrownsForTheFirstThree() {
        loggedIn();
        // Fi earns i times 10.00, so the twelve earn 780.00, and 20% of that is the 156.00
        // summary. F12 tops the list with 120.00, which yields 24.00.
        for (int i = 1; i <= 12; i++) {
            shareRead(friendOf(me, "F" + i), 0, i + "0.00");
        }
        // Index 1 of accounts.all is F1, so Second is a second-level friend, the thirteenth
        // counted and the last row.
        friendOf(server.accounts.all.get(1), "Second");
        openTeamTab();
        click(R.id.tv_team_member_tab_friends);

        List<View> rows = rows();
        // The summary row, twelve first-level rows and Second make 14.
        assertEquals(14, rows.size());
        assertEquals("共13人", text(rows.get(0), R.id.tv_team_member_friends_count));
        assertEquals("156.00元", text(rows.get(0), R.id.tv_team_member_total_amount));
        assertEquals("10013/F12", text(rows.get(1), R.id.tv_team_member_item_nickname));
        assertEquals("一级好友", text(rows.get(1), R.id.tv_team_member_item_level));
        assertEquals("24.00", text(rows.get(1), R.id.tv_team_member_item_contribution_amount));
        assertEquals("二级好友", text(rows.get(13), R.id.tv_team_member_item_level));
        // Only rows 1 to 3, the top three friends, show the crown.
        for (int i = 1; i <= 4; i++) {
            assertEquals(i <= 3 ? View.VISIBLE : View.GONE, rows.get(i).findViewById(R.id.iv_crown).getVisibility());
        }
    }

    /**
     * The friends tab of a member with twelve friends, first page shown.
     */
    private void twelveFriends() {
        loggedIn();
        for (int i = 1; i <= 12; i++) {
            friendOf(me, "F" + i);
        }
        openTeamTab();
        click(R.id.tv_team_member_tab_friends);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFailedFriendsPageIsAskedForAgainFromTheFooter() {
        twelveFriends();
        List<String> pagesAsked = new ArrayList<>();
        // From here on, every friends page request records the page asked and fails. The first
        // page was already loaded before the route was set.
        server.route("GET", "api/invite/apprentice", request -> {
            pagesAsked.add(request.param("page"));
            throw new BackendServer.Refusal("好友列表繁忙");
        });
        // On the short screen, scrolling to the footer asks for page 2, which fails. Clicking the
        // footer then asks for page 2 again, so a failure does not advance the page number.
        int footer = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(footer);
        idle();
        list.findViewHolderForAdapterPosition(footer).itemView.performClick();
        idle();
        assertEquals(asList("2", "2"), pagesAsked);
        // autoRefresh reports whether a refresh could start, so true shows the failures left no
        // load or refresh running.
        assertTrue(((SmartRefreshLayout) team.getView().findViewById(R.id.smartRefreshLayout)).autoRefresh());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theEndOfTheFriendsReachedDuringAPullRepeatsNoRow() {
        twelveFriends();
        pullAndReachTheEnd(list);
        // The header, the summary, the twelve friends once each and the footer.
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void friendsTabShowsAnEmptyRowAClosedRowOrTheLogin() {
        loggedIn();
        openTeamTab();
        click(R.id.tv_team_member_tab_friends);
        // With no friends, the list holds a single row carrying the empty message.
        assertEquals(1, rows().size());
        assertEquals("还没有好友，快去邀请吧", text((TextView) rows().get(0)));

        friendOf(me, "Friend");
        // Turning off is_show_friends and refreshing replaces the list with the closed message,
        // even though a friend now exists.
        TeamApi.makeMoneySetting.put("is_show_friends", "0");
        SmartRefreshLayout refresh = team.getView().findViewById(R.id.smartRefreshLayout);
        refresh.autoRefresh();
        idle();
        assertEquals(1, rows().size());
        assertEquals("好友列表暂未开放", text((TextView) rows().get(0)));

        // After logout, tapping the friends tab in a fresh activity starts the login screen
        // instead of loading the list.
        LoginUtils.logout();
        openTeamTab();
        click(R.id.tv_team_member_tab_friends);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerOpensTheWebPageTheMineTabOrTheInviteSheetAndHidesWhenEmpty() {
        loggedIn();
        openTeamTab();
        ViewPager pages = (ViewPager) ((ViewGroup) list.findViewById(R.id.banner)).getChildAt(0);
        pages.setCurrentItem(1, false);
        idle();

        // The clicks go to the pager's children 0, 1 and 2 in turn: a web page at the backend's
        // activity address, a switch to the mine tab, and the invite sheet.
        pages.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/activity", web.getStringExtra("url"));
        pages.getChildAt(1).performClick();
        idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_mine)).isChecked());
        pages.getChildAt(2).performClick();
        idle();
        assertNotNull(shown(team.getChildFragmentManager(), InviteDialogFragment2.class));

        // Once the banners are cleared, a refresh hides the banner view.
        TeamApi.banners.clear();
        ((SmartRefreshLayout) team.getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        idle();
        assertEquals(View.GONE, list.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void aFriendsRowOpensTheDetailsWhoseButtonCopiesTheMobileAndOpensWeChat() {
        loggedIn();
        Account friend = friendOf(me, "Friend");
        shareRead(friend, 0, "10.00");
        server.accounts.newToken(friend);
        openTeamTab();
        click(R.id.tv_team_member_tab_friends);
        rows().get(1).performClick();
        idle();

        // The dialog's views live in its own window, reached through the root view of one of them.
        MemberDetailDialogFragment details = shown(team.getChildFragmentManager(), MemberDetailDialogFragment.class);
        View dialog = details.getDialog().findViewById(R.id.tv_id_nickname).getRootView();
        assertEquals(friend.id + "/Friend", text(dialog, R.id.tv_id_nickname));
        assertEquals("最后登录:" + friend.lastLoginTime, text(dialog, R.id.tv_last_login));
        // 20% of Friend's 10.00 today is 2.00, and the contact field shows Friend's mobile.
        assertEquals("2.00", text(dialog, R.id.tv_today_contribution));
        assertEquals(friend.mobile, text(dialog, R.id.tv_wx));
        RecyclerView rewards = dialog.findViewById(R.id.recycler_view);
        // Three reward rows are listed, and the first is not yet earned.
        assertEquals(3, rewards.getAdapter().getItemCount());
        assertEquals("未获得", text(rewards.getChildAt(0), R.id.dialog_member_tv_status));

        // The button copies the mobile first, then ends at the not-installed toast, since WeChat
        // is not installed here.
        dialog.findViewById(R.id.btn_wx_invite).performClick();
        assertEquals(friend.mobile, clipboard());
        assertEquals(main.getString(R.string.wechat_not_installed), latestToast());
    }

    @Test
    public void aSecondLevelFriendsDetailsHaveNoRewardsAndTheCloseButtonEndsThem() {
        loggedIn();
        friendOf(friendOf(me, "Friend"), "Second");
        openTeamTab();
        click(R.id.tv_team_member_tab_friends);
        // Row 2 is Second, because row 0 is the summary and row 1 is Friend.
        rows().get(2).performClick();
        idle();

        MemberDetailDialogFragment details = shown(team.getChildFragmentManager(), MemberDetailDialogFragment.class);
        // A second-level friend's dialog hides the amount layout, so no rewards are listed.
        assertEquals(View.GONE, details.getDialog().findViewById(R.id.dialog_member_layout_amount).getVisibility());
        details.getDialog().findViewById(R.id.btn_close).performClick();
        idle();
        assertNull(shown(team.getChildFragmentManager(), MemberDetailDialogFragment.class));
    }

    @Test
    public void theDetailsOutliveTheAppGoingToTheBackground() {
        loggedIn();
        Account friend = friendOf(me, "Friend");
        server.accounts.newToken(friend);
        openTeamTab();
        click(R.id.tv_team_member_tab_friends);
        rows().get(1).performClick();
        idle();

        // Android keeps the saved state of a stopped activity as a Parcel.
        Bundle state = new Bundle();
        controller.pause().saveInstanceState(state).stop();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        // Reading with the test's class loader lets the restored Bundle unpack app classes. The
        // new activity then rebuilds the dialog from that state alone, with the last login and all
        // three rewards intact.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        main = Robolectric.buildActivity(MainActivity.class).setup(restored).get();
        idle();
        team = main.findFragment(TeamMemberFragment.class);
        MemberDetailDialogFragment details = shown(team.getChildFragmentManager(), MemberDetailDialogFragment.class);
        View dialog = details.getDialog().findViewById(R.id.tv_id_nickname).getRootView();
        assertEquals("最后登录:" + friend.lastLoginTime, text(dialog, R.id.tv_last_login));
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void inviteByLinkCopiesItAndOffersWeChat() {
        loggedIn();
        openTeamTab();
        click(R.id.tv_invite_link);

        // The copied link is the base address, then i/, then the invite code.
        assertEquals(server.baseUrl() + "i/" + me.inviteCode, clipboard());
        CommonDialogFragment2 offer = shown(team.getChildFragmentManager(), CommonDialogFragment2.class);
        offer.getDialog().findViewById(R.id.tv_common_dialog_positive).performClick();
        // Confirming the offer starts an activity in the com.tencent.mm package.
        assertEquals("com.tencent.mm", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void inviteToWeChatFriendsSharesThroughWeChat() {
        loggedIn();
        openTeamTab();
        click(R.id.tv_invite_wx_friends);

        // Sharing to WeChat friends stops at the not-installed toast.
        assertEquals(main.getString(R.string.wechat_not_installed), latestToast());
    }

    @Test
    public void inviteToMomentsOffersTheThirdPartyAppUntilOneIsInstalled() {
        loggedIn();
        openTeamTab();
        click(R.id.tv_invite_wx_moments);

        // Without the helper package installed, the moments button opens the app dialog. Its first
        // entry starts a view intent on the download address.
        ThirdAppDialogFragment apps = shown(team.getChildFragmentManager(), ThirdAppDialogFragment.class);
        View dialog = apps.getDialog().findViewById(R.id.tv_third_app_title).getRootView();
        assertEquals("安装分享助手", text(dialog, R.id.tv_third_app_title));
        RecyclerView grid = dialog.findViewById(R.id.recyclerView);
        assertEquals("金麦阅读", text(grid.getChildAt(0), R.id.tv_third_app_name));
        grid.getChildAt(0).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "download/reader.apk", download.getDataString());

        // Once com.jmw.reader is installed, the dialog is skipped and sharing goes on to the
        // WeChat check.
        installApp("com.jmw.reader");
        click(R.id.tv_invite_wx_moments);
        assertEquals(main.getString(R.string.wechat_not_installed), latestToast());
    }
}

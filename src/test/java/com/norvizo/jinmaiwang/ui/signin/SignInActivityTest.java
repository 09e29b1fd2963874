/*
 * Tests the daily sign-in screen against a seeded task backend. signedIn() stores a streak in
 * TaskApi.signIns before the screen opens, and the tests read the week's awards, the coin icons
 * and the button state the screen renders. Signing in shows a success dialog, credits the wallet
 * and can switch a running main screen to its team tab, while a sign-in recorded elsewhere the
 * same day is refused. When TaskApi.recommendBeforeSignIn is set, a recommended-articles dialog
 * replaces signing in. Sharing an article to WeChat Moments and coming back then leads to a red
 * packet whose claim is recorded under code 1008.
 */
package com.norvizo.jinmaiwang.ui.signin;

import android.content.Intent;
import android.widget.TextView;


import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.dialog.RedPacketDialogFragment;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.ui.mainteammember.TeamMemberFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.LocalDate;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import backend.Account;
import backend.MoneyApi;
import backend.TaskApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInActivityTest extends AppTest {

    /**
     * Award views for days 1 to 7, so AWARDS[day - 1] is the view for a given day.
     */
    private static final int[] AWARDS = {R.id.tv_sign_in_day1_award, R.id.tv_sign_in_day2_award,
            R.id.tv_sign_in_day3_award, R.id.tv_sign_in_day4_award, R.id.tv_sign_in_day5_award,
            R.id.tv_sign_in_day6_award, R.id.tv_sign_in_day7_award};

    private Account loggedIn() {
        Account account = server.accounts.create("13900000001", "pw123456", "Cai");
        loginAs(account);
        return account;
    }

    /** A member who signed in on the given day, days in a row up to then. */
    private void signedIn(Account account, int days, LocalDate lastDay) {
        TaskApi.SignIn signIn = new TaskApi.SignIn();
        signIn.consecutiveDays = days;
        signIn.lastDay = lastDay;
        // Keyed by account id, so a later call for the same account replaces the earlier streak.
        TaskApi.signIns.put(account.id, signIn);
    }

    private static SignInActivity open() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Lets the screen's requests finish and bind before the caller reads any view.
        idle();
        return activity;
    }

    private static int coin(SignInActivity activity, int day) {
        TextView award = activity.findViewById(AWARDS[day - 1]);
        // Compound drawables come in the order left, top, right, bottom, so index 1 is the coin
        // above the amount. The shadow returns the drawable resource the coin was made from, which
        // the tests compare with the gray and golden coins.
        return shadowOf(award.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void theCenterShowsTheWeekTheButtonAndTheStory() {
        // Three days up to yesterday means today would be day 4: days 1 to 3 show gray coins, day
        // 4 shows a golden one, and the button is enabled.
        signedIn(loggedIn(), 3, LocalDate.now().minusDays(1));
        SignInActivity activity = open();

        assertEquals("3", text(activity.findViewById(R.id.tv_sign_in_title_days)));
        assertEquals("第1天", text(activity.findViewById(R.id.tv_sign_in_day1)));
        assertEquals("0.40元", text(activity.findViewById(R.id.tv_sign_in_day4_award)));
        assertEquals("1.00元", text(activity.findViewById(R.id.tv_sign_in_day7_award)));
        assertEquals(R.drawable.sign_in_coin_gray, coin(activity, 3));
        assertEquals(R.drawable.sign_in_coin_golden, coin(activity, 4));
        TextView button = activity.findViewById(R.id.tv_sign_in_btn);
        assertTrue(button.isEnabled());
        assertEquals(activity.getString(R.string.sign_in_btn_enable), text(button));
        assertEquals("5.00", text(activity.findViewById(R.id.tv_sign_in_notes_2)));
        assertEquals("每日一读：坚持的力量", text(activity.findViewById(R.id.tv_sign_in_story_title)));
        assertEquals("每天进步一点点，一年后你会感谢今天的自己。",
                text(activity.findViewById(R.id.tv_sign_in_story_content)));
    }

    @Test
    public void signingInShowsTheRewardAndItsInviteButtonShowsTheTeamTab() {
        Account account = loggedIn();
        signedIn(account, 3, LocalDate.now().minusDays(1));
        // Built before the sign-in screen so the invite button has a running main screen whose
        // team tab it can show.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignInActivity activity = open();

        activity.findViewById(R.id.tv_sign_in_btn).performClick();
        idle();
        SignInSuccessDialogFragment success = shown(activity.getSupportFragmentManager(), SignInSuccessDialogFragment.class);
        assertNotNull(success);
        // Signing in on day 4 pays day 4's 0.40; the prompt gives the new streak of 4 and day 5's
        // 0.50.
        assertEquals("0.40", text(success.getDialog().findViewById(R.id.tv_sign_in_success_award)));
        assertEquals("已连续签到4天，明天签到可得0.50元",
                text(success.getDialog().findViewById(R.id.tv_sign_in_success_continue_prompt)));
        assertEquals("4", text(activity.findViewById(R.id.tv_sign_in_title_days)));
        assertFalse(activity.findViewById(R.id.tv_sign_in_btn).isEnabled());
        // The reward is the wallet's first bill. BigDecimal.equals also compares scale, so the
        // amount must be 0.40 exactly, not 0.4.
        assertEquals(new BigDecimal("0.40"), MoneyApi.wallet(account).bills.get(0).amount);

        success.getDialog().findViewById(R.id.tv_sign_in_success_invite).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // The invite button closes the sign-in screen, and the main screen now shows its team
        // fragment.
        assertFalse(main.findFragment(TeamMemberFragment.class).isHidden());
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        Account account = loggedIn();
        SignInActivity activity = open();
        // Signed in meanwhile, on another device.
        signedIn(account, 1, LocalDate.now());

        // The screen loaded before that record existed. The click is still refused with a toast
        // and no dialog, and the streak stays at 1.
        activity.findViewById(R.id.tv_sign_in_btn).performClick();
        idle();
        assertEquals("今日已签到", latestToast());
        assertNull(shown(activity.getSupportFragmentManager(), SignInSuccessDialogFragment.class));
        assertEquals(1, TaskApi.signIns.get(account.id).consecutiveDays);
    }

    @Test
    public void aFullWeekGreysEveryCoinAndDisablesTheButton() {
        // Seven days ending today means the week is used up: every coin is gray and the button
        // shows its disabled text.
        signedIn(loggedIn(), 7, LocalDate.now());
        SignInActivity activity = open();
        for (int day = 1; day <= 7; day++) {
            assertEquals(R.drawable.sign_in_coin_gray, coin(activity, day));
        }
        TextView button = activity.findViewById(R.id.tv_sign_in_btn);
        assertFalse(button.isEnabled());
        assertEquals(activity.getString(R.string.sign_in_btn_unable), text(button));
    }

    @Test
    public void whenTheServerAsksTheRecommendedArticlesShowInsteadOfSigningIn() {
        Account account = loggedIn();
        // Set before open(), so the articles dialog appears on load; entries 0 and 2 of
        // TaskApi.recommended fill its first and third articles.
        TaskApi.recommendBeforeSignIn = true;
        SignInActivity activity = open();
        RecommendArticleDialogFragment recommended = shown(activity.getSupportFragmentManager(), RecommendArticleDialogFragment.class);
        assertEquals(TaskApi.recommended.get(0).get("title"),
                text(recommended.getDialog().findViewById(R.id.tv_recommend_article_1_title)));
        assertEquals(TaskApi.recommended.get(2).get("price"),
                text(recommended.getDialog().findViewById(R.id.tv_recommend_article_3_price)));
        recommended.getDialog().findViewById(R.id.iv_recommend_article_close).performClick();
        idle();

        // With the flag still set, the button brings the articles dialog back instead of signing
        // in, so no sign-in record is made.
        activity.findViewById(R.id.tv_sign_in_btn).performClick();
        idle();
        assertNotNull(shown(activity.getSupportFragmentManager(), RecommendArticleDialogFragment.class));
        assertNull(TaskApi.signIns.get(account.id));
    }

    @Test
    public void aRecommendedArticleSharedToMomentsBringsTheRedPacket() throws ReflectiveOperationException {
        Account account = loggedIn();
        TaskApi.recommendBeforeSignIn = true;
        installWeChat();
        installApp("com.jmw.reader");
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        idle();
        RecommendArticleDialogFragment recommended = shown(controller.get().getSupportFragmentManager(), RecommendArticleDialogFragment.class);
        recommended.getDialog().findViewById(R.id.tv_recommend_article_1_share).performClick();
        idle();

        // The share leaves as an activity start on the application. Its extras carry a WeChat
        // SendMessageToWX request, rebuilt here to check the Moments scene and the article title.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(TaskApi.recommended.get(0).get("title"), req.message.title);
        // Walks the screen through leaving and coming back, as when the user returns from WeChat;
        // the red packet is shown on that return.
        controller.pause().stop().restart().start().resume();
        idle();
        RedPacketDialogFragment redPacket = shown(controller.get().getSupportFragmentManager(), RedPacketDialogFragment.class);
        redPacket.getDialog().findViewById(R.id.iv_red_packet_before_open_coin).performClick();
        idle();
        // Opening the packet records the reward under task code 1008 for this account.
        assertTrue(TaskApi.claimed.get(account.id).contains("1008"));
    }
}

package com.norvizo.jinmaiwang.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.dialog.TeamNewUserDialogFragment;
import com.norvizo.jinmaiwang.event.MainShowFragmentEvent;
import com.norvizo.jinmaiwang.ui.mainhome.HomeFragment;
import com.norvizo.jinmaiwang.ui.mainmine2.MineFragment2;
import com.norvizo.jinmaiwang.ui.mainteammember.TeamMemberFragment;
import com.norvizo.jinmaiwang.ui.mainvideo.VideoFragment;
import com.norvizo.jinmaiwang.ui.mymessage.MyMessageActivity;
import com.norvizo.jinmaiwang.util.LoginUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.Account;
import backend.MoneyApi;
import backend.TaskApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Drains queued work after setup, so requests and fragment transactions have landed before any
     * assert.
     */
    private static MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    private static MainActivity open() {
        return open(new Intent());
    }

    @Test
    public void tabsSwitchFragmentsAndKeepEachOne() {
        loginAs(server.accounts.create("13800000001", "pw123456", "Ann"));
        MainActivity main = open();
        // Tabs hide and show their fragments rather than replace them, so the same instance must
        // come back.
        HomeFragment home = main.findFragment(HomeFragment.class);
        assertFalse(home.isHidden());

        main.findViewById(R.id.rb_main_video).performClick();
        idle();
        assertTrue(home.isHidden());
        assertFalse(main.findFragment(VideoFragment.class).isHidden());

        main.findViewById(R.id.rb_main_home).performClick();
        idle();
        assertSame(home, main.findFragment(HomeFragment.class));
        assertFalse(home.isHidden());
        assertTrue(main.findFragment(VideoFragment.class).isHidden());

        // A member sees the team without the guest's dialog.
        main.findViewById(R.id.rb_main_team_member).performClick();
        idle();
        assertFalse(main.findFragment(TeamMemberFragment.class).isHidden());
        // The guest's new-user dialog is tagged "MainActivity". Null here means it was not shown.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("MainActivity"));
    }

    @Test
    public void theTeamEventShowsAnAgencysTeam() {
        Account agency = server.accounts.create("13800000001", "pw123456", "Ann");
        // The agency level is set both on the server account and in the saved level code.
        agency.levelCode = LoginUtils.LEVEL_CODE_AGENCY;
        loginAs(agency);
        LoginUtils.saveLevelCode(agency.levelCode);
        MainActivity main = open();
        // What the sign-in dialog's invite button posts.
        MainShowFragmentEvent event = new MainShowFragmentEvent();
        // Index 2 is the team tab.
        event.setIndex(2);
        EventBus.getDefault().post(event);
        idle();
        assertFalse(main.findFragment(TeamMemberFragment.class).isHidden());
        assertTrue(main.findFragment(MineFragment2.class).isHidden());
    }

    @Test
    public void theMineTabShowsTheBadgeUntilTheMessagesAreRead() {
        Account me = server.accounts.create("13800000001", "pw123456", "Ann");
        loginAs(me);
        // An unread notice in the wallet is what turns on the badge.
        MoneyApi.wallet(me).notices.add(new MoneyApi.Message("提现到账", "你的提现已到账"));
        MainActivity main = open();
        RadioButton mine = main.findViewById(R.id.rb_main_mine);
        // The badge is checked through the resource its top drawable was created from.
        assertEquals(R.drawable.selector_main_rb_img_mine_badge, shadowOf(mine.getCompoundDrawables()[1]).getCreatedFromResId());

        mine.performClick();
        idle();
        main.findViewById(R.id.tv_mine_my_message).performClick();
        // The notices load at once; the bulletins, once their tab is shown, ask the prompt again.
        MyMessageActivity messages = startedNext(main, MyMessageActivity.class);
        idle();
        ((TabLayout) messages.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        idle();
        assertEquals(R.drawable.selector_main_rb_img, shadowOf(mine.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    @Test
    public void aSecondBackWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity main = open();
        // One down event serves every press; only the time between presses matters.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.main_hint_exit), latestToast());
        assertFalse(main.isFinishing());

        // The screen reads the wall clock: more than two seconds later the hint shows again.
        Thread.sleep(2100);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        // This press comes within two seconds of the previous one, so the screen finishes.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theTeamTabShowsTheNewUserDialogOnceToAGuest() {
        // No one is logged in, so the team tab treats the user as a guest.
        MainActivity main = open();
        main.findViewById(R.id.rb_main_team_member).performClick();
        idle();
        assertFalse(main.findFragment(TeamMemberFragment.class).isHidden());
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MainActivity");
        assertTrue(dialog instanceof TeamNewUserDialogFragment);
        // The negative button dismisses the dialog. It must not come back on a later visit in the
        // same run.
        dialog.getDialog().findViewById(R.id.tv_common_dialog_negative).performClick();
        idle();

        main.findViewById(R.id.rb_main_home).performClick();
        main.findViewById(R.id.rb_main_team_member).performClick();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("MainActivity"));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Version code 101, named 1.0.1, is newer than the installed build, so main offers it when
        // it opens.
        TaskApi.publishVersion(101, "1.0.1", "修复了一些问题");
        MainActivity main = open();

        AlertDialog offer = dialogTitled("发现新版本 1.0.1");
        assertEquals("修复了一些问题", text(offer.findViewById(android.R.id.message)));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        ProgressBar progress = find(dialogTitled("正在下载新版本").getWindow().getDecorView(), ProgressBar.class);
        // By the time idle returns, the download has run to the end.
        assertEquals(100, progress.getProgress());
        dialogTitled("下载完成").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        Intent installer = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The file sits in the "update" folder of external files, named after the version code.
        File apk = new File(main.getExternalFilesDir("update"), "jinmaiwang_101.apk");
        // The saved bytes must equal the package the server published for 101.
        assertArrayEquals(TaskApi.packages.get(101), Files.readAllBytes(apk.toPath()));
    }

    /**
     * Finds a shown dialog by its AppCompat title. Dialogs without one are skipped, and null means
     * none has that title.
     */
    private static AlertDialog dialogTitled(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView titleView = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            if (titleView != null && title.equals(text(titleView))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Depth-first search in child order; the view itself counts. Returns null when nothing
     * matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theInstalledVersionOffersNothing() {
        open();
        // Neither the installed version nor a bare title is offered when no newer version is
        // published.
        assertNull(dialogTitled("发现新版本 1.0.0"));
        assertNull(dialogTitled("发现新版本"));
    }
}

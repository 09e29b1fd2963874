/*
 * Drives the invite-code screen through its views with Robolectric against the AppTest server. One
 * test opens the screen from the mine tab of MainActivity, binds a master and hands the result
 * back. One test feeds the screen codes it must refuse. One test walks each entry of the invite
 * sheet the screen opens. Each test sets the field screen before calling enter(), so enter() acts
 * on the screen that test built last.
 */
package com.norvizo.jinmaiwang.ui.inputinvitecode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.dialog.CommonDialogFragment2;
import com.norvizo.jinmaiwang.dialog.ThirdAppDialogFragment;
import com.norvizo.jinmaiwang.ui.invite.InviteDialogFragment2;
import com.norvizo.jinmaiwang.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import backend.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering an invite code, from the mine tab, and the invite sheet this screen opens.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class InputInviteCodeActivityTest extends AppTest {

    /**
     * Each test sets this before it calls enter(). enter() reads it, so calling enter() before a
     * screen is built fails.
     */
    private InputInviteCodeActivity screen;

    /**
     * Types the code into the input field, taps confirm, then calls idle(), so the assertions that
     * follow see what the tap caused.
     */
    private void enter(String code) {
        ((EditText) screen.findViewById(R.id.et_input_invite_code)).setText(code);
        screen.findViewById(R.id.tv_input_invite_code_confirm).performClick();
        idle();
    }

    @Test
    public void aValidCodeBindsTheMasterAndTheMineTabThenShowsTheMastersId() {
        Account master = server.accounts.create("13800000001", "pw", "Master");
        Account me = server.accounts.create("13800000002", "pw", "Me");
        loginAs(me);
        // The mine tab is clicked after setup() so that its invite-code entry is shown and can be
        // checked as VISIBLE.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.rb_main_mine).performClick();
        idle();
        View input = main.findViewById(R.id.tv_mine_input_invite_code);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.performClick();
        // The click only records an intent. The test builds the invite-code screen from that same
        // intent, so it opens as the mine tab started it. The intent is kept to hand back the
        // result later.
        Intent started = shadowOf(main).getNextStartedActivity();
        screen = Robolectric.buildActivity(InputInviteCodeActivity.class, started).setup().get();

        // The spaces on both sides check that the code is trimmed before it is looked up. The
        // master's id then appearing in me.masterId shows that the binding reached the server
        // account.
        enter(" " + master.inviteCode + " ");
        assertEquals(master.id, me.masterId);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result is not passed back on its own. receiveResult gives RESULT_OK to MainActivity
        // under the started intent. After that the mine tab must show the master's id and hide the
        // invite-code entry.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        idle();
        assertEquals("师傅ID：" + master.id, text((TextView) main.findViewById(R.id.tv_mine_master_id)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mine_master_id).getVisibility());
        assertEquals(View.GONE, input.getVisibility());
    }

    @Test
    public void anEmptyOrRefusedCodeKeepsTheScreen() {
        Account me = server.accounts.create("13800000002", "pw", "Me");
        Account friend = server.accounts.create("13800000003", "pw", "Friend");
        // Making friend a disciple of me sets up the third refusal: me may not take friend's code,
        // and me.masterId stays 0.
        friend.masterId = me.id;
        loginAs(me);
        screen = Robolectric.buildActivity(InputInviteCodeActivity.class).setup().get();

        // Three refusals in turn: a blank code made only of spaces, a code that no account has,
        // and a friend's code. Each one leaves its own toast and keeps the screen open.
        enter("  ");
        assertEquals("请输入邀请码", latestToast());
        enter("NOSUCH");
        assertEquals("邀请码不存在", latestToast());
        enter(friend.inviteCode);
        assertEquals("不能绑定自己或自己的好友为师傅", latestToast());
        assertEquals(0, me.masterId);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theInviteSheetCopiesTheLinkOrOpensThePoster() {
        Account me = server.accounts.create("13800000002", "pw", "Me");
        loginAs(me);
        screen = Robolectric.buildActivity(InputInviteCodeActivity.class).setup().get();
        screen.findViewById(R.id.tv_input_invite_code_invite).performClick();
        idle();

        // shown() finds the sheet in the fragment manager. After the link tap, the same lookup
        // returns null because the sheet has closed. The clipboard then holds baseUrl + "i/" + the
        // invite code, and a CommonDialogFragment2 is shown.
        InviteDialogFragment2 sheet = shown(screen.getSupportFragmentManager(), InviteDialogFragment2.class);
        sheet.getDialog().findViewById(R.id.tv_invite_link).performClick();
        idle();
        assertNull(shown(screen.getSupportFragmentManager(), InviteDialogFragment2.class));
        assertEquals(server.baseUrl() + "i/" + me.inviteCode, clipboard());
        assertNotNull(shown(screen.getSupportFragmentManager(), CommonDialogFragment2.class));

        // The sheet closes after each choice, so the invite button is tapped again before each
        // further entry.
        screen.findViewById(R.id.tv_input_invite_code_invite).performClick();
        idle();
        shown(screen.getSupportFragmentManager(), InviteDialogFragment2.class).getDialog().findViewById(R.id.tv_invite_wx_friends).performClick();
        idle();
        // With no WeChat on the device, the friends entry ends in the not-installed toast. The
        // moments entry instead opens a ThirdAppDialogFragment.
        assertEquals(screen.getString(R.string.wechat_not_installed), latestToast());

        screen.findViewById(R.id.tv_input_invite_code_invite).performClick();
        idle();
        shown(screen.getSupportFragmentManager(), InviteDialogFragment2.class).getDialog().findViewById(R.id.tv_invite_wx_moments).performClick();
        idle();
        assertNotNull(shown(screen.getSupportFragmentManager(), ThirdAppDialogFragment.class));

        screen.findViewById(R.id.tv_input_invite_code_invite).performClick();
        idle();
        // The QR-code entry starts the InviteActivity in the invite2 package, not the older one.
        // Its intent is read without an idle() call.
        shown(screen.getSupportFragmentManager(), InviteDialogFragment2.class).getDialog().findViewById(R.id.tv_invite_qrcode).performClick();
        assertEquals(com.norvizo.jinmaiwang.ui.invite2.InviteActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

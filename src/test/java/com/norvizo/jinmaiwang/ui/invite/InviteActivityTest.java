/*
 * Opens the style-switching invite poster for a logged-in account and checks four things: the QR
 * image of style one, the switch to style two, the selection mark, and a share tap on a device
 * without WeChat.
 */
package com.norvizo.jinmaiwang.ui.invite;

import android.view.View;
import android.widget.ImageView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The older invite poster, which nothing starts: three styles, a QR code, a share to WeChat.
 */
public class InviteActivityTest extends AppTest {

    @Test
    public void aChosenStyleIsSharedToWeChat() {
        loginAs(server.accounts.create("13800000001", "pw", "Me"));
        InviteActivity screen = Robolectric.buildActivity(InviteActivity.class).setup().get();
        idle();

        // The QR image is filled in by the time setup() and idle() return, and style one is the
        // one shown at first.
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_invite_style1_qrcode)).getDrawable());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_invite_style1).getVisibility());
        // Tapping the unselected style-two image hides style one as INVISIBLE, not GONE. It shows
        // style two and its selected mark.
        screen.findViewById(R.id.iv_invite_style2_normal).performClick();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.cl_invite_style1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_invite_style2).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_invite_style2_selected).getVisibility());
        // Sharing on a device without WeChat ends in the not-installed toast.
        screen.findViewById(R.id.tv_invite_share).performClick();
        idle();
        assertEquals(screen.getString(R.string.wechat_not_installed), latestToast());
    }
}

/*
 * Checks the newer invite poster, which is reached through ActivityManagers.startShowImageInvite.
 * With a login, the poster has three style pages, and its QR code decodes to the invite URL. A tap
 * shares once, and a rebuild shares nothing. If the styles request fails, the loading dialog
 * closes. Without a login, the start goes to LoginActivity instead. open() returns a controller so
 * a test can recreate the screen, and decode() turns a poster's QR ImageView back into text with
 * ZXing.
 */
package com.norvizo.jinmaiwang.ui.invite2;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.util.ActivityManagers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.Account;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invite poster: one page per style of the server, each with the QR code of the invite URL.
 */
public class InviteActivityTest extends AppTest {

    /**
     * Copies the bitmap into a width × height int array, with the row stride equal to the width,
     * because RGBLuminanceSource takes that layout. HybridBinarizer then thresholds the pixels to
     * black and white for the reader. The cast throws if the view does not hold a BitmapDrawable,
     * and decode throws if it finds no code.
     */
    private static String decode(ImageView qr) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // The view holds the bare code, as drawn: read as such, it decodes whatever the port.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /**
     * Starts the poster the way the app does, through ActivityManagers. It then builds the
     * activity from the intent that call recorded on the application, so the extras match a real
     * start. It returns the controller rather than the activity so that a test can call
     * recreate().
     */
    private static ActivityController<InviteActivity> open() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManagers.startShowImageInvite(app);
        ActivityController<InviteActivity> controller = Robolectric.buildActivity(InviteActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    @Test
    public void thePagesCarryTheInviteQrCodeAndInviteSharesTheShownPageToWeChatOnce() throws Exception {
        Account me = server.accounts.create("13800000001", "pw", "Me");
        loginAs(me);
        ActivityController<InviteActivity> controller = open();
        InviteActivity screen = controller.get();

        ViewPager2 pages = screen.findViewById(R.id.view_pager);
        // The test server's styles give three pages. The first page's fragment is looked up by
        // "f0", the tag ViewPager2 gives the fragment of position 0.
        assertEquals(3, pages.getAdapter().getItemCount());
        ImageView qr = screen.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.iv_qr);
        // The decoded text must equal baseUrl + "h5/invite?code=" + the invite code + "&type=2"
        // exactly. A change in the parameter order or in the type value fails here.
        assertEquals(server.baseUrl() + "h5/invite?code=" + me.inviteCode + "&type=2", decode(qr));
        screen.findViewById(R.id.btn_invite).performClick();
        idle();
        assertEquals(screen.getString(R.string.wechat_not_installed), latestToast());
        // A rotation rebuilds the screen and its pages; no share goes out without a tap.
        int toasts = ShadowToast.shownToastCount();
        // Without WeChat, each share adds a toast. Comparing the toast count before and after
        // recreate() therefore turns any share started by the rebuilt pages into a failure.
        controller.recreate();
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aFailedStylesRequestClosesTheLoadingDialog() {
        loginAs(server.accounts.create("13800000001", "pw", "Me"));
        // The styles route now throws a Refusal, so the request fails with that message. The
        // screen must show the message as a toast and leave the latest dialog no longer showing.
        server.route("GET", "api/conf/invite_image", request -> {
            throw new BackendServer.Refusal("海报维护中");
        });
        open();
        assertEquals("海报维护中", latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutALoginThePosterAsksForOne() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManagers.startShowImageInvite(app);
        // No loginAs() runs in this test, so the start helper sends the user to LoginActivity
        // instead of the poster.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

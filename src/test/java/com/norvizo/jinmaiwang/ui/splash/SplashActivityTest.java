/*
 * Tests the splash screen's first run. agreeToPrivacy() accepts the privacy dialog, after which
 * the screen requests the five permissions in PERMISSIONS. Each test answers that request itself
 * through onRequestPermissionsResult. When every permission is granted the login screen follows
 * after a delay; when one is denied the rationale dialog shows and no explicit screen is started.
 */
package com.norvizo.jinmaiwang.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class SplashActivityTest extends AppTest {

    /**
     * Order matters, because assertArrayEquals compares the requested array element by element.
     */
    private static final String[] PERMISSIONS = {
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private SplashActivity agreeToPrivacy() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the queued main-thread work so the privacy agreement dialog is showing.
        shadowOf(getMainLooper()).idle();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement.findViewById(R.id.tv_privacy_agreement_agree));
        agreement.findViewById(R.id.tv_privacy_agreement_agree).performClick();
        // Runs the work posted by the agree click, which includes the permission request the tests
        // read.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void grantedPermissionsLeadToLogin() {
        SplashActivity splash = agreeToPrivacy();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission counts as granted.
        int[] results = new int[PERMISSIONS.length];
        splash.onRequestPermissionsResult(request.requestCode, PERMISSIONS, results);
        // Moves the looper's clock forward two seconds so a delayed start of the next screen can
        // run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aDeniedPermissionShowsTheRationale() {
        SplashActivity splash = agreeToPrivacy();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] results = new int[PERMISSIONS.length];
        // Index 2 is READ_PHONE_STATE; the other four stay granted.
        results[2] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(request.requestCode, PERMISSIONS, results);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog rationale = ShadowDialog.getLatestDialog();
        TextView message = rationale.findViewById(android.R.id.message);
        assertEquals(splash.getString(R.string.dialog_request_permission_rationale_message), text(message));
        Intent started;
        // Drains every started intent and requires that none names a component, so no explicit
        // screen such as login was started.
        while ((started = shadowOf(splash).getNextStartedActivity()) != null) {
            assertNull(started.getComponent());
        }
    }
}

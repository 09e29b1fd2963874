package com.norvizo.jinmaiwang.ui.commonweb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.ui.loginagency.AgencyLoginActivity;
import com.norvizo.jinmaiwang.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AgreementLinksTest extends AppTest {

    private static final String USER_AGREEMENT = "http://api.example/user_agreement";
    private static final String PRIVACY_POLICY = "http://api.example/privacy_agreement";

    private static Intent click(Activity screen, View link) {
        link.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertPage(Activity screen, Intent intent, int title, String url) {
        assertEquals(screen.getString(title), intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void agreementLinksOpenTheirPagesWithTitleAndUrl() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity agency = Robolectric.buildActivity(AgencyLoginActivity.class).setup().get();
        for (Activity screen : new Activity[]{login, agency}) {
            assertPage(screen, click(screen, screen.findViewById(R.id.tv_user_agreement)), R.string.title_user_agreement, USER_AGREEMENT);
            assertPage(screen, click(screen, screen.findViewById(R.id.tv_privacy_policy)), R.string.title_privacy_policy, PRIVACY_POLICY);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertPage(splash, click(splash, dialog.findViewById(R.id.tv_privacy_agreement_content3)), R.string.title_user_agreement, USER_AGREEMENT);
        Intent policy = click(splash, dialog.findViewById(R.id.tv_privacy_agreement_content5));
        assertPage(splash, policy, R.string.title_privacy_policy, PRIVACY_POLICY);

        Activity page = Robolectric.buildActivity(CommonWebActivity.class, policy).setup().get();
        assertEquals(page.getString(R.string.title_privacy_policy), text((TextView) page.findViewById(R.id.tv_action_bar_title)));
        assertEquals(PRIVACY_POLICY + "?token=", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}

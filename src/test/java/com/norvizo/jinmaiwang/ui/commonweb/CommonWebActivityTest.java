/*
 * Tests the generic web screen, which is opened with type, title and url extras. It shows the
 * title and loads the url with the login token appended. Back goes through the WebView history,
 * and a right-hand link is built from the url's rightTitle and rightUrl parameters. assertOpens
 * clicks a link and checks that the next started activity is this web screen with the expected
 * title and a page under a fixed base address. The last test applies it to the agreement links on
 * both login screens and in the splash privacy dialog.
 */
package com.norvizo.jinmaiwang.ui.commonweb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.ui.loginagency.AgencyLoginActivity;
import com.norvizo.jinmaiwang.ui.splash.SplashActivity;
import com.norvizo.jinmaiwang.util.LoginUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonWebActivityTest extends AppTest {

    private CommonWebActivity open(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    private static void assertOpens(Activity screen, View link, int title, String page) {
        link.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(screen.getString(title), intent.getStringExtra("title"));
        // Agreement pages are expected under a fixed base address rather than server.baseUrl(), so
        // these links do not depend on the test server.
        assertEquals("http://api.example/" + page, intent.getStringExtra("url"));
    }

    @Test
    public void thePageShowsItsTitleLoadsWithTheTokenAndOffersItsRightLink() {
        loginAs(server.accounts.create("13800000006", "secret6", "Web"));
        String url = server.baseUrl() + "h5/rule?rightTitle=明细&rightUrl=" + server.baseUrl() + "h5/detail";
        CommonWebActivity web = open("活动规则", url);
        assertEquals("活动规则", text(web.findViewById(R.id.tv_action_bar_title)));
        WebView view = web.findViewById(R.id.webView);
        // The token is joined with & because this url already has a query; the help page below,
        // which has none, gets ?token= instead.
        assertEquals(url + "&token=" + LoginUtils.getToken(), shadowOf(view).getLastLoadedUrl());
        // A link to another site does not get the token.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/page");
        assertEquals("https://other.example/page", shadowOf(view).getLastLoadedUrl());
        View right = web.findViewById(R.id.tv_action_bar_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        // The right link's label and target come from the rightTitle and rightUrl query parameters
        // of the opened url.
        assertEquals("明细", text(web.findViewById(R.id.tv_action_bar_right)));
        right.performClick();
        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/detail", detail.getStringExtra("url"));
    }

    @Test
    public void backGoesThroughThePageHistoryFirst() {
        CommonWebActivity web = open(null, server.baseUrl() + "h5/help");
        WebView view = web.findViewById(R.id.webView);
        // The page engine's part: the pages it has shown.
        shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "h5/help/2");
        assertEquals(server.baseUrl() + "h5/help/2?token=" + LoginUtils.getToken(), shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl());
        // With two entries the first back returns to the previous page, with the token still
        // appended, and keeps the screen open; the second back, with one entry left, finishes it.
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals(server.baseUrl() + "h5/help?token=" + LoginUtils.getToken(), view.getUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void theAgreementLinksOfTheLoginScreensAndTheSplashDialogOpenTheirPages() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity agency = Robolectric.buildActivity(AgencyLoginActivity.class).setup().get();
        for (Activity screen : new Activity[]{login, agency}) {
            assertOpens(screen, screen.findViewById(R.id.tv_user_agreement), R.string.title_user_agreement, "user_agreement");
            assertOpens(screen, screen.findViewById(R.id.tv_privacy_policy), R.string.title_privacy_policy, "privacy_agreement");
        }
        // The splash screen shows its privacy dialog once queued work has run; two spans in that
        // dialog must open the same pages as the login screens' links.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertOpens(splash, dialog.findViewById(R.id.tv_privacy_agreement_content3), R.string.title_user_agreement, "user_agreement");
        assertOpens(splash, dialog.findViewById(R.id.tv_privacy_agreement_content5), R.string.title_privacy_policy, "privacy_agreement");
    }
}

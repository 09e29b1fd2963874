/*
 * Drives the push-notification open flow. openNotification broadcasts the opened action with a
 * JSON extras string, runs queued work and returns the activity the app started. With a login, an
 * article notification starts MainActivity, which in turn starts the article screen. With no alias
 * set, the login screen starts first and carries the extras through login on to MainActivity. The
 * target_page value in the extras decides which screen or tab opens; for messages this is checked
 * by delivering the intent to a MainActivity that is already running.
 */
package com.norvizo.jinmaiwang.jpush;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.ui.loginagency.AgencyLoginActivity;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.ui.mymessage.MyMessageActivity;
import com.norvizo.jinmaiwang.ui.newsdetail.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Account;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NotificationOpenedReceiverTest extends AppTest {

    /** The user opens a notification with these extras: the screen that starts. */
    private static Intent openNotification(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        // The extras travel as one JSON string under JPushInterface.EXTRA_EXTRA, the same form
        // articleNotification builds.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anArticleNotificationOpensTheArticle() {
        loginAs(server.accounts.create("13600000001", "pw123456", "Fay"));
        Intent started = openNotification(articleNotification());
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        // The started intent is fed to a real MainActivity so its forwarding to the article screen
        // is checked, not just the first hop.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(3001, article.getIntExtra("article_id", 0));
        assertEquals(server.baseUrl() + "h5/article?article_id=3001", article.getStringExtra("url"));
    }

    @Test
    public void withoutALoginTheLoginScreenComesFirstThenTheArticle() {
        Account account = server.accounts.create("13600000003", "pw123456", "Hal");
        // A device no login has given an alias yet.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 0, null);
        String extras = articleNotification();
        Intent started = openNotification(extras);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The login screen receives a from code of 1001 and the extras string unchanged, which it
        // must pass on after login so the article still opens.
        assertEquals(1001, started.getIntExtra("from", 0));
        assertEquals(extras, started.getStringExtra("notification_extras"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        idle();
        login.findViewById(R.id.tv_login_password_login).performClick();
        AgencyLoginActivity agencyLogin = startedNext(login, AgencyLoginActivity.class);
        ((EditText) agencyLogin.findViewById(R.id.et_login_phone_number)).setText(account.mobile);
        ((EditText) agencyLogin.findViewById(R.id.et_login_password)).setText(account.password);
        agencyLogin.findViewById(R.id.tv_login_confirm).performClick();
        idle();
        // Logging in sets the push alias to the account id as text.
        assertEquals(String.valueOf(account.id), JPushInterface.getAlias());
        MainActivity main = startedNext(agencyLogin, MainActivity.class);
        assertEquals(3001, shadowOf(main).getNextStartedActivity().getIntExtra("article_id", 0));
    }

    private static String articleNotification() {
        // target_page 1 with article_id 3001 and a url on the test server; the same id and url are
        // asserted on the opened article screen.
        return "{\"target_page\":1,\"article_id\":3001,\"url\":\"" + server.baseUrl() + "h5/article?article_id=3001\"}";
    }

    @Test
    public void messageNotificationsOpenTheirTabOnTheRunningMainScreen() {
        loginAs(server.accounts.create("13600000002", "pw123456", "Gus"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();

        // Each started intent is delivered with newIntent to the MainActivity already running, so
        // the tab handling is checked on an existing screen rather than a fresh one.
        main.newIntent(openNotification("{\"target_page\":4}"));
        Intent messages = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), messages.getComponent().getClassName());
        // target_page 4 opens the message screen at tab 1, target_page 3 opens it at tab 0, and
        // target_page 2 starts nothing.
        assertEquals(1, messages.getIntExtra("current_item", -1));
        main.newIntent(openNotification("{\"target_page\":3}"));
        assertEquals(0, shadowOf(main.get()).getNextStartedActivity().getIntExtra("current_item", -1));
        main.newIntent(openNotification("{\"target_page\":2}"));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}

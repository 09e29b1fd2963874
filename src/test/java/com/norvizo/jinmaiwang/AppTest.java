package com.norvizo.jinmaiwang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.jinmaiwang.ui.splash.SplashActivity;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.SpUtils;
import com.norvizo.jinmaiwang.wxapi.WXEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Account;
import backend.BackendServer;
import backend.ContentApi;
import backend.TeamApi;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in (one per sandbox, seeded afresh for each test),
 * the app pointed at it, requests run on the calling thread, and a few shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so it outlives test classes in the same sandbox; started once, reset before each
     * test.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendServer.start();
        }
        // Set by each class, pointing the app's requests at this server.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @Before
    public void resetServer() {
        server.reset();
        // Requests run synchronously on the calling thread; reset here because pullAndReachTheEnd
        // swaps the handler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * Activities are not destroyed between tests: their EventBus subscriptions go, so that no
     * screen of an earlier test answers this one's events.
     */
    @After
    public void unregisterSubscribers() throws Exception {
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // Reads EventBus's private subscriber map by reflection; the keys are copied first, since
        // unregister removes them from that map.
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Runs what is due on the main looper: answers of requests, posted work.
     */
    protected static void idle() {
        // Only work due now runs; delayed work waits for the clock, as with idleFor in startAgain.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * A pull on the list's refresh layout, and the end of the list reached before the answer, on a
     * slow network: the requests wait, then are answered in turn. Then the end is reached again.
     */
    protected static void pullAndReachTheEnd(RecyclerView rows) {
        List<Runnable> requests = new ArrayList<>();
        // Requests are queued instead of run, as on a slow network.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(requests::add));
        ((SmartRefreshLayout) rows.getParent()).autoRefresh();
        idle();
        scrollToEnd(rows);
        while (!requests.isEmpty()) {
            // One at a time, each answer delivered before the next runs; requests queued meanwhile
            // are drained too.
            requests.remove(0).run();
            idle();
        }
        // Back to synchronous requests, so the second end-of-list request is answered at once.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        scrollToEnd(rows);
    }

    protected static void scrollToEnd(RecyclerView rows) {
        // The adapter needs at least one item, or the position is -1.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
    }

    /**
     * Scrolls a list of twelve rows, ten a page, to its end: the two rows of page 2 come in as new
     * rows.
     */
    protected static void nextPageIsInserted(RecyclerView rows) {
        // Registered before scrolling, so the page-2 insertion is recorded.
        List<String> inserted = insertions(rows);
        scrollToEnd(rows);
        // Twelve rows and the footer.
        assertEquals(13, rows.getAdapter().getItemCount());
        // Two rows inserted at position 10, after rows 0 to 9 of page 1.
        assertTrue(inserted.contains("10+2"));
    }

    /**
     * The state the app keeps after a login of this account.
     */
    protected static void loginAs(Account account) {
        // A token issued by the server for this account, and the account's mobile.
        LoginUtils.saveToken(server.accounts.newToken(account));
        LoginUtils.saveMobile(account.mobile);
    }

    /**
     * A reader's visit, so many days from today, of the member's share of a new article of this
     * price.
     */
    protected static void shareRead(Account member, int daysFromToday, String price) {
        ContentApi.Article article = ContentApi.publish(1, 1, "分享的文章");
        article.price = price;
        // The visit is at 10:00 on that day.
        TeamApi.visit(member, article, BackendServer.day(daysFromToday) + " 10:00:00");
    }

    /**
     * Starts the screen that the activity started last, after checking its class.
     */
    protected static <T extends Activity> T startedNext(Activity from, Class<T> type) {
        // Consumes the next started intent; with none started, this line throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the app again as the host does (privacy agreed before, permissions granted) and
     * returns the class name of the screen SplashActivity goes on to.
     */
    protected static String startAgain() {
        // false skips the privacy agreement on this start.
        SpUtils.saveBoolean(RuntimeEnvironment.getApplication(), "is_show_privacy_agreement", false);
        // Cleared so the answer comes from this splash, not an earlier start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the clock two seconds, so the splash's delayed work runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The dialog of this type that the fragment manager shows, or null (after running what is due).
     */
    protected static <T extends DialogFragment> T shown(FragmentManager manager, Class<T> type) {
        idle();
        for (Fragment fragment : manager.getFragments()) {
            // A dialog fragment whose dialog is dismissed or not yet created does not count.
            if (type.isInstance(fragment) && type.cast(fragment).getDialog() != null
                    && type.cast(fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The row ranges the list's adapter reports as inserted from now on, as "start+count".
     */
    protected static List<String> insertions(RecyclerView list) {
        final List<String> inserted = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        return inserted;
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * The texts of the shown TextViews in a view and its children, in layout order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            // Subclasses such as Button and EditText count too, and empty texts are kept, unlike
            // in AppLauncher's print.
            texts.add(text((TextView) view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * The text on the clipboard.
     */
    protected static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Throws when nothing was copied, as there is no primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Installs an app (a third-party app the server lists, say) by its package name.
     */
    protected static void installApp(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /**
     * Installs a WeChat app (its package, signed as the SDK checks), so that WxUtils' requests go
     * out to it; weChatAnswers then stands in for its answer.
     */
    protected static void installWeChat() throws ReflectiveOperationException {
        // Reads the SDK's internal signature field by reflection; the SDK's install check compares
        // it with the WeChat package's signature.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * Stands in for the WeChat app answering a login request: hands WXEntryActivity a SendAuth
     * answer with this code, the way the SDK delivers it.
     */
    protected static void weChatAnswers(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Marks the bundle as a WeChat message, so handleIntent in WXEntryActivity accepts it.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric records the start instead of running it; WXEntryActivity is built from that
        // recorded intent.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Runs what the login event set off on the main looper.
        idle();
    }
}

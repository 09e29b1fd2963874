package com.norvizo.jinmaiwang.ui.newsdetail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.dialog.CommonDialogFragment2;
import com.norvizo.jinmaiwang.dialog.RedPacketDialogFragment;
import com.norvizo.jinmaiwang.dialog.ShareTypeDialogFragment;
import com.norvizo.jinmaiwang.dialog.ThirdAppDialogFragment;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;

import backend.Account;
import backend.ContentApi;
import backend.TaskApi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsDetailActivityTest extends AppTest {

    /** The certificate WeChat is signed with, which the WeChat SDK checks. */
    private static final String WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private ActivityController<NewsDetailActivity> controller;
    private NewsDetailActivity detail;
    private Account account;

    private void open(int articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("url", server.baseUrl() + "h5/article?article_id=" + articleId);
        controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        detail = controller.get();
    }

    private void loginAndOpen(int articleId) {
        account = server.accounts.create("13800000002", "secret2", "Sharer");
        loginAs(account);
        open(articleId);
    }

    private static void install(String packageName, String certificate) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        if (certificate != null) {
            info.signatures = new Signature[]{new Signature(certificate)};
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> type) {
        idle();
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (T) fragment;
            }
        }
        return null;
    }

    private static View view(DialogFragment fragment, int id) {
        return fragment.getDialog().findViewById(id);
    }

    private void share(int buttonId, int cardButtonId) {
        detail.findViewById(buttonId).performClick();
        view(shown(ShareTypeDialogFragment.class), cardButtonId).performClick();
        idle();
    }

    @Test
    public void theArticleLoadsWithTheTokenAndItsLinksKeepIt() {
        loginAndOpen(5);
        WebView web = detail.findViewById(R.id.wv_news_detail);
        String token = LoginUtils.getToken();
        String page = server.baseUrl() + "h5/article?article_id=5";
        assertEquals(page + "&token=" + token, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "h5/article/more");
        assertEquals(server.baseUrl() + "h5/article/more?token=" + token, shadowOf(web).getLastLoadedUrl());
        // Other sites do not get the token; a link that has one keeps it as it is.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page");
        assertEquals("https://other.example/page", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "&token=abc");
        assertEquals(page + "&token=abc", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theShortLinkIsCopiedAndWeChatOffered() {
        loginAndOpen(7);
        detail.findViewById(R.id.tv_news_detail_get_short_chain).performClick();
        idle();
        ContentApi.Share share = ContentApi.shares.get(0);
        assertEquals(7, share.articleId);
        assertEquals(1, share.type);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.baseUrl() + "s/" + share.code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        CommonDialogFragment2 copied = shown(CommonDialogFragment2.class);
        assertEquals("链接复制成功，发送给好友", text((TextView) view(copied, R.id.tv_common_dialog_title)));
        view(copied, R.id.tv_common_dialog_positive).performClick();
        assertEquals("com.tencent.mm", shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void aShareToFriendsGoesToWeChatAndBringsTheRedPacket() {
        install("com.jmw.reader", null);
        install("com.tencent.mm", WECHAT_CERTIFICATE);
        loginAndOpen(9);
        share(R.id.tv_news_detail_share_friends, R.id.btn_webpage_share);
        // WeChat's part: the message the SDK hands it.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(ContentApi.articles.get(8).title, req.message.title);
        ContentApi.Share share = ContentApi.shares.get(0);
        assertEquals(server.baseUrl() + "s/" + share.code, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(2, share.type);

        controller.pause().stop().restart().start().resume();
        idle();
        RedPacketDialogFragment redPacket = shown(RedPacketDialogFragment.class);
        view(redPacket, R.id.iv_red_packet_before_open_coin).performClick();
        idle();
        assertTrue(TaskApi.of(server).claimed.get(account.id).contains("1008"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, view(redPacket, R.id.cl_red_packet_after_open).getVisibility());
        assertEquals(View.GONE, view(redPacket, R.id.cl_red_packet_before_open).getVisibility());
        assertEquals("0.20", text((TextView) view(redPacket, R.id.tv_red_packet_after_open_amount)));
    }

    @Test
    public void withoutAThirdPartyAppTheShareOffersToInstallOne() {
        loginAndOpen(9);
        share(R.id.tv_news_detail_share_moments, R.id.btn_video_share);
        assertEquals(3, ContentApi.shares.get(0).type);
        assertEquals(2, ContentApi.shares.get(0).cardType);
        ThirdAppDialogFragment apps = shown(ThirdAppDialogFragment.class);
        RecyclerView grid = (RecyclerView) view(apps, R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertNull(shown(ShareTypeDialogFragment.class));
    }

    @Test
    public void theRedPacketComesOnlyWhenTheShareAsksForIt() {
        install("com.jmw.reader", null);
        loginAndOpen(9);
        TaskApi.of(server).claimed.put(account.id, new HashSet<>(Collections.singletonList("1008")));
        share(R.id.tv_news_detail_share_friends, R.id.btn_webpage_share);
        assertEquals(detail.getString(R.string.wechat_not_installed), latestToast());
        controller.pause().resume();
        idle();
        assertNull(shown(RedPacketDialogFragment.class));
    }

    @Test
    public void theFloatingIconOpensTheThirdPartyApps() {
        open(3);
        detail.findViewById(R.id.iv_news_detail_floating).performClick();
        ThirdAppDialogFragment apps = shown(ThirdAppDialogFragment.class);
        RecyclerView grid = (RecyclerView) view(apps, R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1000, 1000);
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("金麦头条", text((TextView) second.findViewById(R.id.tv_third_app_name)));
        second.performClick();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "download/news.apk", browser.getDataString());
    }

    @Test
    public void aShareOfAnArticleTheServerDoesNotKnowSaysSoAndCloses() {
        loginAndOpen(999);
        share(R.id.tv_news_detail_share_friends, R.id.btn_webpage_share);
        assertEquals("文章不存在", latestToast());
        assertNull(shown(ShareTypeDialogFragment.class));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

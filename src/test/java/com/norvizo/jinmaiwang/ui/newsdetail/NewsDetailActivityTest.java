/*
 * Tests the article detail screen. open builds NewsDetailActivity with the article id and an
 * article URL on the backend. loginAndOpen first creates and logs in an account, which is stored
 * for the reward checks. share taps a share entry, then a card button in the share-type dialog,
 * and idles for the backend. The tests cover how the login token is attached to WebView links,
 * short-link copying, a WeChat share and the red packet that follows it, the third-party app grid
 * when no app is installed, and an article the server does not know.
 */
package com.norvizo.jinmaiwang.ui.newsdetail;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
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

    /**
     * Kept so tests can drive lifecycle steps such as returning from WeChat.
     */
    private ActivityController<NewsDetailActivity> controller;
    private NewsDetailActivity detail;
    private Account account;

    private void open(int articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("url", server.baseUrl() + "h5/article?article_id=" + articleId);
        // setup runs create, start and resume; there is no idle here, so callers idle when they
        // need backend answers.
        controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        detail = controller.get();
    }

    private void loginAndOpen(int articleId) {
        account = server.accounts.create("13800000002", "secret2", "Sharer");
        loginAs(account);
        open(articleId);
    }

    /**
     * Needs the dialog fragment to be showing; otherwise getDialog is null.
     */
    private static View view(DialogFragment fragment, int id) {
        return fragment.getDialog().findViewById(id);
    }

    private void share(int buttonId, int cardButtonId) {
        detail.findViewById(buttonId).performClick();
        view(shown(detail.getSupportFragmentManager(), ShareTypeDialogFragment.class), cardButtonId).performClick();
        idle();
    }

    @Test
    public void theArticleLoadsWithTheTokenAndItsLinksKeepIt() {
        loginAndOpen(5);
        WebView web = detail.findViewById(R.id.wv_news_detail);
        String token = LoginUtils.getToken();
        String page = server.baseUrl() + "h5/article?article_id=5";
        // The URL already has a query, so the token is joined with "&".
        assertEquals(page + "&token=" + token, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "h5/article/more");
        // A link without a query gets "?token=".
        assertEquals(server.baseUrl() + "h5/article/more?token=" + token, shadowOf(web).getLastLoadedUrl());
        // Other sites do not get the token; a link that has one keeps it as it is.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page");
        assertEquals("https://other.example/page", shadowOf(web).getLastLoadedUrl());
        // A link that already has a token is loaded unchanged and not given a second one.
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
        // A short-link share is recorded with type 1.
        assertEquals(1, share.type);
        assertEquals(server.baseUrl() + "s/" + share.code, clipboard());
        CommonDialogFragment2 copied = shown(detail.getSupportFragmentManager(), CommonDialogFragment2.class);
        assertEquals("链接复制成功，发送给好友", text((TextView) view(copied, R.id.tv_common_dialog_title)));
        view(copied, R.id.tv_common_dialog_positive).performClick();
        // The dialog's positive button starts an activity in the WeChat package.
        assertEquals("com.tencent.mm", shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void aShareToFriendsGoesToWeChatAndBringsTheRedPacket() throws ReflectiveOperationException {
        // The reader app is installed as well as WeChat, so the share goes straight to WeChat and
        // no install offer appears.
        installApp("com.jmw.reader");
        installWeChat();
        loginAndOpen(9);
        share(R.id.tv_news_detail_share_friends, R.id.btn_webpage_share);
        // WeChat's part: the message the SDK hands it.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(toWeChat.getExtras());
        // The friends button sends to a chat session and not to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The test takes list index 8 as the entry for article 9.
        assertEquals(ContentApi.articles.get(8).title, req.message.title);
        ContentApi.Share share = ContentApi.shares.get(0);
        assertEquals(server.baseUrl() + "s/" + share.code, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // A share to friends is recorded with type 2.
        assertEquals(2, share.type);

        // Stopping and restarting the activity acts out coming back from WeChat, which is when the
        // red packet dialog appears.
        controller.pause().stop().restart().start().resume();
        idle();
        RedPacketDialogFragment redPacket = shown(detail.getSupportFragmentManager(), RedPacketDialogFragment.class);
        view(redPacket, R.id.iv_red_packet_before_open_coin).performClick();
        idle();
        // Opening the coin claims task "1008" for this account.
        assertTrue(TaskApi.claimed.get(account.id).contains("1008"));
        // Advancing the clock one second lets the delayed switch from the closed layout to the
        // opened layout run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, view(redPacket, R.id.cl_red_packet_after_open).getVisibility());
        assertEquals(View.GONE, view(redPacket, R.id.cl_red_packet_before_open).getVisibility());
        assertEquals("0.20", text((TextView) view(redPacket, R.id.tv_red_packet_after_open_amount)));
    }

    @Test
    public void withoutAThirdPartyAppTheShareOffersToInstallOne() {
        loginAndOpen(9);
        // A moments share with the video card gets type 3 and card type 2. Nothing is installed,
        // so the third-party app grid appears with two entries and the share-type dialog is gone.
        share(R.id.tv_news_detail_share_moments, R.id.btn_video_share);
        assertEquals(3, ContentApi.shares.get(0).type);
        assertEquals(2, ContentApi.shares.get(0).cardType);
        ThirdAppDialogFragment apps = shown(detail.getSupportFragmentManager(), ThirdAppDialogFragment.class);
        RecyclerView grid = (RecyclerView) view(apps, R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertNull(shown(detail.getSupportFragmentManager(), ShareTypeDialogFragment.class));
    }

    @Test
    public void theRedPacketComesOnlyWhenTheShareAsksForIt() {
        installApp("com.jmw.reader");
        loginAndOpen(9);
        // Marks task "1008" as already claimed before sharing.
        TaskApi.claimed.put(account.id, new HashSet<>(Collections.singletonList("1008")));
        share(R.id.tv_news_detail_share_friends, R.id.btn_webpage_share);
        // WeChat is not installed, so the share stops at this toast.
        assertEquals(detail.getString(R.string.wechat_not_installed), latestToast());
        // Pausing and resuming acts out a return, yet no red packet follows.
        controller.pause().resume();
        idle();
        assertNull(shown(detail.getSupportFragmentManager(), RedPacketDialogFragment.class));
    }

    @Test
    public void theFloatingIconOpensTheThirdPartyApps() {
        // Not logged in; the floating icon does not need an account.
        open(3);
        detail.findViewById(R.id.iv_news_detail_floating).performClick();
        ThirdAppDialogFragment apps = shown(detail.getSupportFragmentManager(), ThirdAppDialogFragment.class);
        RecyclerView grid = (RecyclerView) view(apps, R.id.recyclerView);
        // The dialog's grid has not been laid out, so it is measured and laid out by hand;
        // otherwise position 1 would have no view holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1000, 1000);
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("金麦头条", text((TextView) second.findViewById(R.id.tv_third_app_name)));
        second.performClick();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Tapping the second app opens its download link in a browser.
        assertEquals(server.baseUrl() + "download/news.apk", browser.getDataString());
    }

    @Test
    public void aShareOfAnArticleTheServerDoesNotKnowSaysSoAndCloses() {
        // Id 999 is not among the server's articles.
        loginAndOpen(999);
        share(R.id.tv_news_detail_share_friends, R.id.btn_webpage_share);
        assertEquals("文章不存在", latestToast());
        assertNull(shown(detail.getSupportFragmentManager(), ShareTypeDialogFragment.class));
        // The latest dialog, shown while the request ran, is closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Tests of uploading an article link, either typed into UploadArticleActivity or taken from the
 * page loaded in SearchArticleActivity's WebView. Each success is checked on ContentApi.uploads
 * and by the start of UploadHistoryActivity with the "from" extra set to 2; refusals are checked
 * by their toast, by an empty upload list and by no activity being started.
 */
package com.norvizo.jinmaiwang.ui.uploadarticle;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.uploadhistory.UploadHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Account;
import backend.ContentApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadArticleActivityTest extends AppTest {

    private static final String WX_ARTICLE = "https://mp.weixin.qq.com/s/Jm3kQ9xTz";
    private Account account;

    @Before
    public void login() {
        // A logged-in account is needed so the stored upload's accountId can be compared with it.
        account = server.accounts.create("13800000003", "secret3", "Uploader");
        loginAs(account);
    }

    /**
     * Types the link, taps upload and idles so the server's answer, and its toast, arrive before
     * the caller checks them.
     */
    private UploadArticleActivity upload(String link) {
        UploadArticleActivity activity = Robolectric.buildActivity(UploadArticleActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_upload_article_link)).setText(link);
        activity.findViewById(R.id.tv_upload_article_upload).performClick();
        idle();
        return activity;
    }

    private static void historyOpenedBy(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadHistoryActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 passed to getIntExtra means a missing extra fails this check as well.
        assertEquals(2, next.getIntExtra("from", 0));
    }

    @Test
    public void aLinkIsUploadedAndTheHistoryOpens() {
        // The link is padded with spaces; the stored url must equal the link without them.
        UploadArticleActivity activity = upload(" " + WX_ARTICLE + " ");
        assertEquals("上传成功", latestToast());
        historyOpenedBy(activity);
        ContentApi.Upload upload = ContentApi.uploads.get(0);
        assertEquals(WX_ARTICLE, upload.url);
        assertEquals(account.id, upload.accountId);
        assertEquals(3, upload.state);
    }

    @Test
    public void anEmptyLinkIsRefusedAndTheServersRefusalShown() {
        // A blank link is refused by the screen itself; the second, non-WeChat link is refused
        // with its own message, and neither leaves an upload behind.
        UploadArticleActivity activity = upload("   ");
        assertEquals("请粘贴文章链接", latestToast());
        upload("https://example.com/a");
        assertEquals("只支持微信公众号文章链接", latestToast());
        assertTrue(ContentApi.uploads.isEmpty());
        // Only the first activity's started intents are checked here; the second upload() call
        // builds a new activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theSogouSearchUploadsOnlyAWeChatArticlePage() {
        SearchArticleActivity activity = Robolectric.buildActivity(SearchArticleActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // The search screen opens on the Sogou WeChat search page.
        assertEquals("https://weixin.sogou.com/", shadowOf(web).getLastLoadedUrl());
        View uploadButton = activity.findViewById(R.id.tv_search_article_upload);
        // The page engine's part: a page has finished loading.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://weixin.sogou.com/weixin?query=x");
        assertEquals("搜狗微信", text(activity.findViewById(R.id.tv_action_bar_title)));
        // On a page that is not a WeChat article the upload button is hidden, and tapping it
        // anyway only shows a toast.
        assertEquals(View.GONE, uploadButton.getVisibility());
        uploadButton.performClick();
        assertEquals("这不是微信文章链接", latestToast());

        // Once a WeChat article URL finishes loading, the title changes and the button appears;
        // tapping it uploads that loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, WX_ARTICLE);
        assertEquals("微信文章", text(activity.findViewById(R.id.tv_action_bar_title)));
        assertEquals(View.VISIBLE, uploadButton.getVisibility());
        uploadButton.performClick();
        idle();
        assertEquals("上传成功", latestToast());
        assertEquals(WX_ARTICLE, ContentApi.uploads.get(0).url);
        historyOpenedBy(activity);
    }
}

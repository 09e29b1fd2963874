/*
 * A WebView screen for finding and uploading an article, which opens on a search site. After each
 * page finishes loading, onPageFinished checks whether the URL starts with the article host
 * prefix. If it does, the URL is kept in mWxArticleUrl, and the title and upload button switch to
 * article mode. Tapping upload sends that stored URL through UploadArticlePresenter, which calls
 * back onUploadArticle with the result.
 */
package com.norvizo.jinmaiwang.ui.uploadarticle;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseWebViewActivity;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;

public class SearchArticleActivity extends BaseWebViewActivity<UploadArticlePresenter, UploadArticleModel>
        implements UploadArticleContract.IView, View.OnClickListener {
    @BindView(R.id.tv_action_bar_title)
    TextView mTvTitle;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_search_article_upload)
    TextView mTvUpload;
    /**
     * The URL of the last finished page if it had the article prefix, otherwise null;
     * onPageFinished writes it and uploadArticle reads it.
     */
    private String mWxArticleUrl;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search_article;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected WebView getWebView() {
        // Hands the bound WebView to BaseWebViewActivity.
        return mWebView;
    }

    @Override
    public void initView() {
        super.initView();
        mTvUpload.setOnClickListener(this);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, 40 shows the bar at 40, while 100 hides it.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The same prefix test picks the title, the stored URL and the button visibility,
                // so all three change together on each finished page.
                mTvTitle.setText(url.startsWith("https://mp.weixin.qq.com/") ?
                        R.string.search_article_title_wx_article : R.string.search_article_title_sougou_weixin);
                // Clearing it on non-article pages means that going back to the search results
                // stops a stale article from being uploaded.
                mWxArticleUrl = url.startsWith("https://mp.weixin.qq.com/") ? url : null;
                ViewUtils.setVisibleOrGone(mTvUpload, url.startsWith("https://mp.weixin.qq.com/"));
            }

            // Both error overloads only delegate to super, so a failed load leaves the title,
            // stored URL and button as the last finished page set them.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search_article_upload) {
            uploadArticle();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Browsing starts here, and the title and upload button settle only once onPageFinished
        // fires for this page.
        mWebView.loadUrl("https://weixin.sogou.com/");
    }

    private void uploadArticle() {
        // The prefix is checked again even though the button is hidden off article pages; null
        // covers a tap before any page has finished.
        if (mWxArticleUrl == null || !mWxArticleUrl.startsWith("https://mp.weixin.qq.com/")) {
            showToast(R.string.search_article_toast_not_wx_article);
            return;
        }
        // With no presenter, nothing is shown or sent.
        if (mPresenter == null) {
            return;
        }
        // The dialog shown here is dismissed in onUploadArticle, which the presenter calls on both
        // success and error.
        showLoadingDialog(getString(R.string.upload_article_uploading));
        mPresenter.uploadArticle(mWxArticleUrl);
    }

    @Override
    public void onUploadArticle(boolean isSuccess) {
        hideLoadingDialog();
        if (isSuccess) {
            showToast(R.string.upload_article_toast_upload_success);
            ActivityManagers.startMyUpload(mContext, 2);
        }
    }
}

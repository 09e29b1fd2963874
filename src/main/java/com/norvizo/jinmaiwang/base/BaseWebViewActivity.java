/*
 * Sets up the WebView from getWebView in initView, steps back through its history on back, and
 * releases it in onDestroy before the screen itself is destroyed.
 */
package com.norvizo.jinmaiwang.base;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * An MVP screen around a WebView: scripts and storage on, back goes through the page history, the
 * view is released with the screen.
 */
public abstract class BaseWebViewActivity<P extends BasePresenter, M extends IBaseModel> extends BaseMvpActivity<P, M> {

    protected abstract WebView getWebView();

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        super.initView();
        WebSettings settings = getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back moves to the previous page while there is one; only on the first page does it close
        // the screen.
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        WebView webView = getWebView();
        if (webView != null) {
            // Stops loading, then takes the view out of its parent so the layout no longer holds
            // it when destroy releases it.
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }
}

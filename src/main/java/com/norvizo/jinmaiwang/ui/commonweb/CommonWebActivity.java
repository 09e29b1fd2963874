/*
 * Shows a web page given by the "url", "title" and "type" extras. Every link the page follows goes
 * back through loadUrl. loadUrl adds the login token only for pages on the API base URL's host,
 * and sets up the right action-bar button from the URL's rightTitle and rightUrl parameters. Page
 * script reaches three native actions through the object named "wst": inviting friends, opening
 * the withdraw screen and copying a WeChat ID. A file input on the page opens the system image
 * chooser, and the picked URIs return through onActivityResult to the callback the page is waiting
 * on.
 */
package com.norvizo.jinmaiwang.ui.commonweb;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseWebViewActivity;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.dialog.CommonDialogFragment;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.ui.invite.InviteDialogFragment2;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.ActivityUtils;
import com.norvizo.jinmaiwang.util.ClipboardUtils;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.LogUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.UrlUtil;
import com.norvizo.jinmaiwang.util.ViewUtils;

import java.util.Map;

/**
 * 全局通用网页独立界面
 */
public class CommonWebActivity extends BaseWebViewActivity<CommonWebPresenter, CommonWebModel> implements CommonWebContract.IView {

    public static final String TAG = CommonWebActivity.class.getSimpleName();

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_action_bar_right)
    TextView mTvActionBarRight;

    private String mTitle;
    private int mType;
    private InviteBean mInviteBean;
    private int mInviteType;

    /*H5文件上传*/
    private static final int REQUEST_CODE_IMAGE_CHOOSER = 100;
    /**
     * Set in onShowFileChooser and answered in onActivityResult; it is set to null after its
     * onReceiveValue call.
     */
    private ValueCallback<Uri[]> mValueCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == mValueCallback) {
            return;
        }
        // A cancelled chooser still answers the page, with null.
        if (resultCode != RESULT_OK) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
            return;
        }
        if (requestCode == REQUEST_CODE_IMAGE_CHOOSER && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            Uri[] results = null;
            // A multi-select result gives one URI per ClipData item, but when the intent also
            // carries a data string, that single URI is delivered instead.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
            mValueCallback.onReceiveValue(results);
            mValueCallback = null;
            return;
        }
    }

    @Override
    public void finish() {
        // Only type 1004 gives the caller RESULT_OK; other types finish with Android's default
        // result.
        if (mType == 1004) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_web;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    public void initView() {
        super.initView();
        // Page script calls the JsInterface methods under this name, for example
        // wst.getMoneyAndroid().
        mWebView.addJavascriptInterface(new JsInterface(), "wst");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here means each navigation, not only the
                // first, gets loadUrl's token and action-bar handling.
                loadUrl(view, url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows the current percentage and hides once loading reaches 100.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is used only when no title extra was given, so a title
                // passed in the intent is never overwritten.
                if (StringUtils.isEmpty(mTitle) && StringUtils.notEmpty(title)) {
                    setActionBarTitle(R.id.tv_action_bar_title, title);
                }
            }

            /**
             * H5上传文件
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mValueCallback = filePathCallback;
                createImageChooser();
                // Returning true tells the WebView the chooser is handled and the callback will be
                // answered later.
                return true;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without extras no page loads and mType stays 0.
        if (getIntent().getExtras() != null) {
            mType = getIntent().getExtras().getInt("type");
            mTitle = getIntent().getExtras().getString("title");
            String url = getIntent().getExtras().getString("url");
            if (StringUtils.notEmpty(mTitle)) {
                setActionBarTitle(R.id.tv_action_bar_title, mTitle);
            }
            if (StringUtils.notEmpty(url)) {
                loadUrl(mWebView, url);
            }
        }
    }

    private void loadUrl(WebView webView, String url) {
        final UrlUtil.UrlEntity entity = UrlUtil.parse(url);
        final Map<String, String> params = entity.params;
        LogUtils.d(TAG, entity.toString());

        String webViewUrl = StringUtils.getWebViewUrl(url);
        //添加token参数：只发给本应用的后台，不发给其他网站
        String host = Uri.parse(webViewUrl).getHost();
        boolean ownHost = host != null && host.equalsIgnoreCase(Uri.parse(RetrofitManager.getBaseUrl()).getHost());
        // connectToken true means no token is added: either the host is another site, or the URL
        // already carries a token parameter. On the own host, "/page?id=3" becomes
        // "/page?id=3&token=" plus the token, and "/page" becomes "/page?token=" plus the token.
        boolean connectToken = !ownHost || webViewUrl.contains("?token=") || webViewUrl.contains("&token=");
        String webViewUrlWithToken = webViewUrl + (connectToken ? "" : webViewUrl.contains("?") ? "&token=" + LoginUtils.getToken() : "?token=" + LoginUtils.getToken());
        LogUtils.d(TAG, "webViewUrl=" + webViewUrl);
        webView.loadUrl(webViewUrlWithToken);

        // The parameters come from the url as passed in, not from the result of
        // StringUtils.getWebViewUrl.
        if (params != null) {
            final String rightTitle = params.get("rightTitle");
            final String rightUrl = params.get("rightUrl");
            // Without rightTitle the button is hidden; without rightUrl its listener is set to
            // null, so a button left from an earlier page does nothing.
            ViewUtils.setIsVisible(mTvActionBarRight, StringUtils.notEmpty(rightTitle));
            mTvActionBarRight.setText(StringUtils.notEmpty(rightTitle) ? rightTitle : "");
            mTvActionBarRight.setOnClickListener(StringUtils.notEmpty(rightUrl) ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rightUrl opens in a new instance of this screen rather than in the current
                    // WebView.
                    ActivityManagers.startCommonWeb(mContext, rightUrl);
                }
            } : null);
        }
    }

    private void createImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Only image MIME types are offered, and the request code lets onActivityResult recognise
        // this chooser's result.
        startActivityForResult(Intent.createChooser(intent, "请选择"), REQUEST_CODE_IMAGE_CHOOSER);
    }

    /**
     * 邀请好友
     */
    private void showInviteDialog() {
        InviteDialogFragment2.actionShow(getSupportFragmentManager());
    }

    public class JsInterface {

        /**
         * 邀请好友
         */
        @JavascriptInterface
        public void inventFriendAndroid() {
            // Users who are not logged in go to the login screen instead of the invite dialog.
            if (LoginUtils.isLogin()) {
                showInviteDialog();
            } else {
                startActivity(LoginActivity.class);
            }
        }

        /**
         * 提现
         */
        @JavascriptInterface
        public void getMoneyAndroid() {
            ActivityManagers.startWithdrawCenter(mContext);
        }

        /**
         * 复制客服微信号
         */
        @JavascriptInterface
        public void copyKefuAndroid(final String wxNo) {
            // The dialog shows only if the copy succeeds, and its positive button opens WeChat.
            if (ClipboardUtils.copyTextToClipboard(mContext, wxNo)) {
                CommonDialogFragment.actionShow(getSupportFragmentManager(), "客服微信已添加到粘贴板", "快去微信添加吧", "以后再说", "去微信",
                        new CommonDialogFragment.OnClickListener() {
                            @Override
                            public void onPositiveClick() {
                                ActivityUtils.startWeChat(mContext);
                            }
                        });
            }
        }
    }
}

/*
 * Shows an article in a WebView with a progress bar, plus buttons that copy a short link, share to
 * friends or moments, open an FAQ and show an app prompt from a floating icon. Requests go through
 * mPresenter, and results return through the IView callbacks. loadUrl adds the login token only to
 * pages on the same host as the first article URL. A launched share sets mIsHaveShare2Wx and
 * stores its share data. The next onResume consumes that flag with one task-detail request, which
 * may show a red packet dialog whose open button claims a reward.
 */
package com.norvizo.jinmaiwang.ui.newsdetail;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseWebViewActivity;
import com.norvizo.jinmaiwang.bean.ArticleShareBean;
import com.norvizo.jinmaiwang.bean.TaskCenterTaskDetailBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.dialog.CommonDialogFragment2;
import com.norvizo.jinmaiwang.dialog.RedPacketDialogFragment;
import com.norvizo.jinmaiwang.dialog.ShareTypeDialogFragment;
import com.norvizo.jinmaiwang.dialog.ThirdAppDialogFragment;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.ClipboardUtils;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.LogUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.UrlUtil;

public class NewsDetailActivity extends BaseWebViewActivity<NewsDetailPresenter, NewsDetailModel> implements NewsDetailContract.IView, View.OnClickListener {
    @BindView(R.id.wv_news_detail)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    //待领取金额
    @BindView(R.id.tv_news_detail_money_required)
    TextView mTvMoneyRequired;
    //悬浮图标
    @BindView(R.id.iv_news_detail_floating)
    ImageView mIvFloating;
    //悬浮图标关闭
    @BindView(R.id.iv_news_detail_floating_close)
    ImageView mIvCloseFloating;

    //获取短链接
    @BindView(R.id.tv_news_detail_get_short_chain)
    TextView mTvGetShortChain;
    //分享到微信好友
    @BindView(R.id.tv_news_detail_share_friends)
    TextView mTvShareFriends;
    //分享到微信朋友圈
    @BindView(R.id.tv_news_detail_share_moments)
    TextView mTvShareMoments;
    //红包弹窗
    private RedPacketDialogFragment mRedPacketDialogFragment;

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    /**
     * Starts from the "article_id" extra and is later overwritten from the loaded URL by
     * updateArticleId.
     */
    private int mArticleId;

    /**
     * Set when a share dialog reports that the share was launched, and cleared by the next
     * onResume after it calls getTaskDetail, so each launched share leads to at most one
     * task-detail check.
     */
    private boolean mIsHaveShare2Wx;
    /**
     * Latest share data from either share dialog; getTaskDetail zeroes its red-packet flag so the
     * same data cannot request the task detail twice.
     */
    private ArticleShareBean mShareBean;
    //文章页面所在的主机
    private String mArticleHost;

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsHaveShare2Wx) {
            getTaskDetail();
            mIsHaveShare2Wx = false;
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        super.initView();
        mTvMoneyRequired.setOnClickListener(this);
        mIvFloating.setOnClickListener(this);
        mIvCloseFloating.setOnClickListener(this);
        mTvGetShortChain.setOnClickListener(this);
        mTvShareFriends.setOnClickListener(this);
        mTvShareMoments.setOnClickListener(this);
        mWebView.setWebChromeClient(new WebChromeClient() {
            // On every progress step, article_id is read again from the current URL, so mArticleId
            // follows pages reached inside the WebView, not only the first URL.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 设置articleId
                updateArticleId();
                // Progress 100 hides the bar, and any other value shows it with that value, so a
                // new load after completion brings the bar back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent().getExtras() != null) {
            // getInt yields 0 when "article_id" is missing. The value may be replaced from the URL
            // once loading reports progress.
            mArticleId = getIntent().getExtras().getInt("article_id");
            String url = getIntent().getExtras().getString("url");
            // The host of the first URL becomes the reference for isArticleHost; if it has none,
            // mArticleHost stays null and only host-less URLs receive the token.
            mArticleHost = getHost(StringUtils.getWebViewUrl(url));
            loadUrl(mWebView, url);
        }
        // For any article id other than 1017, this client intercepts link navigation and loads it
        // through loadUrl, so the same-host token rule also covers links. The check uses the id
        // from the extra as it stands now, which is 0 if the extra was missing.
        if (mArticleId != 1017) {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String webViewUrl) {
                    loadUrl(mWebView, webViewUrl);
                    // Returning true tells the WebView the navigation is handled, since loadUrl
                    // has already started it.
                    return true;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //常见问题
            case R.id.tv_news_detail_money_required:
                ActivityManagers.startFAQ(mContext);
                break;
            //显示第三方应用弹窗
            case R.id.iv_news_detail_floating:
                showThirdAppDialog();
                break;
            //关闭悬浮图标
            case R.id.iv_news_detail_floating_close:
                // The icon and its close button are hidden together; nothing in this activity
                // shows them again.
                mIvFloating.setVisibility(View.GONE);
                mIvCloseFloating.setVisibility(View.GONE);
                break;
            case R.id.tv_news_detail_get_short_chain:
                //获取短链接
                getShortChain();
                break;
            case R.id.tv_news_detail_share_friends:
                wxFriendsShare();
                break;
            case R.id.tv_news_detail_share_moments:
                wxMomentsShare();
                break;
            default:
                break;
        }
    }

    //更新文章articleId
    private void updateArticleId() {
        // getUrl gives the page now shown, which can differ from the extra's URL after link
        // clicks.
        String url = mWebView.getUrl();
        if (StringUtils.notEmpty(url)) {
            // A missing or non-numeric article_id makes parseInt throw; the exception is printed
            // and mArticleId keeps its previous value, e.g. a URL without the parameter leaves the
            // extra's id in place.
            try {
                //获取articleId
                String strId = Uri.parse(url).getQueryParameter("article_id");
                mArticleId = Integer.parseInt(strId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //微信好友分享
    private void wxFriendsShare() {
        // The dialog gets the current mArticleId, which is the id tracked from the loaded URL,
        // together with channel value 2.
        ShareTypeDialogFragment.actionShow(getSupportFragmentManager(), mArticleId, 2, new ShareTypeDialogFragment.OnDialogClickListener() {
            @Override
            public void onShowThirdAppNotInstalled(WXAppIdBean wxAppIdBean) {
                //显示第三方应用弹窗
                ThirdAppDialogFragment.actionShow(getSupportFragmentManager(),
                        wxAppIdBean.getTitle(),
                        wxAppIdBean.getSubtitle(),
                        wxAppIdBean.getPrecautions_title(),
                        wxAppIdBean.getPrecautions_content(),
                        wxAppIdBean.getCircle());
            }

            @Override
            public void onGetShareData(ArticleShareBean shareBean) {
                //获取分享内容
                mShareBean = shareBean;
            }

            // onResume reads this flag when the user comes back, and that starts the red-packet
            // check.
            @Override
            public void onActivateWxShare() {
                //已调起微信分享
                mIsHaveShare2Wx = true;
            }
        });
    }

    //微信朋友圈分享
    private void wxMomentsShare() {
        // Same flow as wxFriendsShare, except that it passes channel value 3.
        ShareTypeDialogFragment.actionShow(getSupportFragmentManager(), mArticleId, 3, new ShareTypeDialogFragment.OnDialogClickListener() {
            @Override
            public void onShowThirdAppNotInstalled(WXAppIdBean wxAppIdBean) {
                //显示第三方应用弹窗
                ThirdAppDialogFragment.actionShow(getSupportFragmentManager(),
                        wxAppIdBean.getTitle(),
                        wxAppIdBean.getSubtitle(),
                        wxAppIdBean.getPrecautions_title(),
                        wxAppIdBean.getPrecautions_content(),
                        wxAppIdBean.getCircle());
            }

            @Override
            public void onGetShareData(ArticleShareBean shareBean) {
                //获取分享内容
                mShareBean = shareBean;
            }

            @Override
            public void onActivateWxShare() {
                //已调起微信分享
                mIsHaveShare2Wx = true;
            }
        });
    }

    //请求数据后显示第三方应用弹窗
    private void showThirdAppDialog() {
        // With no presenter the click does nothing, and no loading dialog is opened that no
        // callback would hide.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.showThirdAppDialog();
    }

    @Override
    public void onShowThirdAppDialog(boolean enable, WXAppIdBean bean) {
        // The loading dialog closes whatever the outcome; the prompt appears only when enable is
        // true.
        hideLoadingDialog();
        if (enable) {
            ThirdAppDialogFragment.actionShow(getSupportFragmentManager(),
                    bean.getTitle(),
                    bean.getSubtitle(),
                    bean.getPrecautions_title(),
                    bean.getPrecautions_content(),
                    bean.getCircle());
        }
    }

    private void getTaskDetail() {
        // Continues only when stored share data has a nonzero red-packet flag. The flag is set to
        // 0 before the presenter check, so even a skipped request is not retried for the same
        // data.
        if (mShareBean == null || mShareBean.getIsShowRedPacket() == 0) {
            return;
        }
        mShareBean.setIsShowRedPacket(0);
        if (mPresenter == null) {
            return;
        }
        mPresenter.getTaskDetail("1008");
    }

    @Override
    public void onGetTaskDetail(boolean enable, TaskCenterTaskDetailBean bean) {
        // A response that arrives while the activity is closing shows no dialog.
        if (!isFinishing() && enable) {
            showRedPacketDialog(bean);
        }
    }

    private void showRedPacketDialog(TaskCenterTaskDetailBean bean) {
        // The fragment is kept so that onGetNewbieTaskReward can open it later; its open button
        // claims the reward for this task's id, and its other button opens the task center.
        mRedPacketDialogFragment = RedPacketDialogFragment.actionShow(getSupportFragmentManager(), bean.getAmount(), new RedPacketDialogFragment.OnClickListener() {
            @Override
            public void onOpenRedPacketClick() {
                getNewbieTaskReward(bean.getId());
            }

            @Override
            public void onOthersClick() {
                ActivityManagers.startTaskCenter(mContext);
            }
        });
    }

    private void getNewbieTaskReward(int activityId) {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getNewbieTaskReward(activityId);
    }

    @Override
    public void onGetNewbieTaskReward(boolean enable, String status) {
        hideLoadingDialog();
        if (enable) {
            // The packet opens only after a successful reward call, and only if a dialog was shown
            // and the activity is not finishing.
            if (!isFinishing() && mRedPacketDialogFragment != null) {
                mRedPacketDialogFragment.openRedPacket();
            }
        }
    }

    private void getShortChain() {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        // Asks for a short link to the current article with channel value 1; the result arrives in
        // onGetShortChain.
        mPresenter.getShortChain(mArticleId, 1);
    }

    @Override
    public void onGetShortChain(boolean enable, ArticleShareBean bean) {
        hideLoadingDialog();
        if (enable) {
            String shortChain = bean.getShareUrl();
            // The confirmation dialog appears only if the clipboard copy reports success; its
            // confirm action calls ActivityManagers.startWeChat.
            if (ClipboardUtils.copyTextToClipboard(mContext, shortChain)) {
                CommonDialogFragment2.actionShow(getSupportFragmentManager(), "链接复制成功，发送给好友", null, "取消", "去微信",
                        () -> ActivityManagers.startWeChat(mContext));
            }
        }
    }

    //拼接Token并加载网页
    private void loadUrl(WebView webView, String url) {
        LogUtils.d(UrlUtil.parse(url).toString());
        String webViewUrl = StringUtils.getWebViewUrl(url);
        //拼接token
        String webViewUrlWithToken = webViewUrl;
        // The token is added only on the article's host and only if the URL has none yet. For
        // example, path?x=1 becomes path?x=1&token=T, a path with no query becomes path?token=T,
        // and a URL on another host loads unchanged.
        if (isArticleHost(webViewUrl) && !webViewUrl.contains("?token=") && !webViewUrl.contains("&token=")) {
            if (webViewUrl.contains("?")) {
                webViewUrlWithToken = webViewUrlWithToken + "&token=" + LoginUtils.getToken();
            } else {
                webViewUrlWithToken = webViewUrlWithToken + "?token=" + LoginUtils.getToken();
            }
        }
        // Only the URL without the token is logged; the token-bearing string goes only to the
        // WebView.
        LogUtils.d("webViewUrl=" + webViewUrl);
        //加载网页
        webView.loadUrl(webViewUrlWithToken);
    }

    /**
     * Lowercases with Locale.ROOT so the comparison does not depend on the device locale. Returns
     * null for a null URL or for one without a host.
     */
    private static String getHost(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        return host == null ? null : host.toLowerCase(java.util.Locale.ROOT);
    }

    private boolean isArticleHost(String url) {
        String host = getHost(url);
        // With no recorded article host, only host-less URLs match; otherwise the lowercased hosts
        // must be equal, so News.Host matches news.host.
        return mArticleHost == null ? host == null : mArticleHost.equals(host);
    }
}

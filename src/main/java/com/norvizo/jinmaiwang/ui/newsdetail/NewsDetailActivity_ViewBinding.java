/*
 * Connects the news detail activity's eight view fields to the views of its window by id: the web
 * view and its progress bar, a required-money text, a floating image with its close button, and
 * the short-link text and two share texts. The one-argument constructor searches the window's
 * decor view, so the layout must be in place first. Unbind nulls each of the eight fields and
 * throws on a repeated call.
 */
package com.norvizo.jinmaiwang.ui.newsdetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first missing or wrongly typed view, leaving the
    // later fields unset.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_news_detail, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvMoneyRequired = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_money_required, "field 'mTvMoneyRequired'", TextView.class);
    target.mIvFloating = Utils.findRequiredViewAsType(source, R.id.iv_news_detail_floating, "field 'mIvFloating'", ImageView.class);
    target.mIvCloseFloating = Utils.findRequiredViewAsType(source, R.id.iv_news_detail_floating_close, "field 'mIvCloseFloating'", ImageView.class);
    target.mTvGetShortChain = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_get_short_chain, "field 'mTvGetShortChain'", TextView.class);
    target.mTvShareFriends = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_share_friends, "field 'mTvShareFriends'", TextView.class);
    target.mTvShareMoments = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_share_moments, "field 'mTvShareMoments'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields keeps a second unbind from getting past the check.
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mTvMoneyRequired = null;
    target.mIvFloating = null;
    target.mIvCloseFloating = null;
    target.mTvGetShortChain = null;
    target.mTvShareFriends = null;
    target.mTvShareMoments = null;
  }
}

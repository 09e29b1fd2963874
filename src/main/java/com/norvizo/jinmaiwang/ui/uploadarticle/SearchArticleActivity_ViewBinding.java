/*
 * Binds the search-article activity's action-bar title, progress bar, web view and upload text
 * from its window's decor view. Unbind nulls all four and throws if called a second time.
 */
package com.norvizo.jinmaiwang.ui.uploadarticle;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class SearchArticleActivity_ViewBinding implements Unbinder {
  private SearchArticleActivity target;

  public SearchArticleActivity_ViewBinding(SearchArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchArticleActivity_ViewBinding(SearchArticleActivity target, View source) {
    this.target = target;

    // The title field is bound to the shared action-bar id, so the activity's layout must contain
    // that action bar.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mTvTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_search_article_upload, "field 'mTvUpload'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Any code using these fields after this point sees null.
    this.target = null;

    target.mTvTitle = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.mTvUpload = null;
  }
}

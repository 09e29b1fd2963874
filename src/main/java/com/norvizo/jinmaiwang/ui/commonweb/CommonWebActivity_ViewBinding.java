/*
 * Wires the activity's progress bar, web view and action-bar right text to the views of its window
 * by id, and nulls them again on unbind. Unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.norvizo.jinmaiwang.ui.commonweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    // Searches the whole window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_right, "field 'mTvActionBarRight'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.mTvActionBarRight = null;
  }
}

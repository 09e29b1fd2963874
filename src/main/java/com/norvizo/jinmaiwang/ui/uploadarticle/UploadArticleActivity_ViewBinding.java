/*
 * A ButterKnife binder for UploadArticleActivity. The constructor looks up five views under a root
 * view and assigns them to the activity's fields. unbind nulls those fields and drops the target,
 * so the binder works only once.
 */
package com.norvizo.jinmaiwang.ui.uploadarticle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class UploadArticleActivity_ViewBinding implements Unbinder {
  private UploadArticleActivity target;

  public UploadArticleActivity_ViewBinding(UploadArticleActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UploadArticleActivity_ViewBinding(UploadArticleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, and the quoted
    // field name goes into that message.
    target.mTvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_right, "field 'mTvActionBarRight'", TextView.class);
    target.mEtLink = Utils.findRequiredViewAsType(source, R.id.et_upload_article_link, "field 'mEtLink'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_upload_article_clear, "field 'mIvClear'", ImageView.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_article_upload, "field 'mTvUpload'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_upload_article_search, "field 'mTvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadArticleActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvActionBarRight = null;
    target.mEtLink = null;
    target.mIvClear = null;
    target.mTvUpload = null;
    target.mTvSearch = null;
  }
}

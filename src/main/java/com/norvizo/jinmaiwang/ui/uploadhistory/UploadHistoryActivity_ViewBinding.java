/*
 * Binds the three views of UploadHistoryActivity by id, taking them either from its window's decor
 * view or from a given root. Binding fails if any view is missing or has the wrong type. unbind
 * clears the target's fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.norvizo.jinmaiwang.ui.uploadhistory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadHistoryActivity_ViewBinding implements Unbinder {
  private UploadHistoryActivity target;

  public UploadHistoryActivity_ViewBinding(UploadHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadHistoryActivity_ViewBinding(UploadHistoryActivity target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_history_upload, "field 'mTvUpload'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail instead of clearing
    // the fields twice.
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
    target.mTvUpload = null;
  }
}

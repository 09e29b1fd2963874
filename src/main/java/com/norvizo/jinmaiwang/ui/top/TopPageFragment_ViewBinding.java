/*
 * Assigns the fragment's refresh layout and RecyclerView from the given root view by id, throwing
 * with the field name if either is missing or of the wrong type. unbind sets both fields back to
 * null.
 */
package com.norvizo.jinmaiwang.ui.top;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopPageFragment_ViewBinding implements Unbinder {
  private TopPageFragment target;

  @UiThread
  public TopPageFragment_ViewBinding(TopPageFragment target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopPageFragment target = this.target;
    // Unbinding twice is rejected because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}

/*
 * Binds the refresh layout and the RecyclerView of ContributionIncomeFragment from a given root
 * view, and clears both in unbind. There is only a two-argument constructor, so the caller
 * supplies the fragment's inflated view. A missing or mistyped id fails at bind time, and a second
 * unbind throws IllegalStateException.
 */
package com.norvizo.jinmaiwang.ui.incomedetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContributionIncomeFragment_ViewBinding implements Unbinder {
  private ContributionIncomeFragment target;

  public ContributionIncomeFragment_ViewBinding(ContributionIncomeFragment target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContributionIncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}

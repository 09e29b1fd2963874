/*
 * Finds the fragment's SmartRefreshLayout and RecyclerView by id in the given view and clears both
 * on unbind. Both are required lookups, so a layout missing either id fails when binding.
 */
package com.norvizo.jinmaiwang.ui.memberincomerecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeRecordPageFragment_ViewBinding implements Unbinder {
  private IncomeRecordPageFragment target;

  public IncomeRecordPageFragment_ViewBinding(IncomeRecordPageFragment target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IncomeRecordPageFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}

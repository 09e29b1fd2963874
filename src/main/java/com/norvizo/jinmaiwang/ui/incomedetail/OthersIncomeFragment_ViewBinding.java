/*
 * Binds OthersIncomeFragment's refresh layout and RecyclerView from the inflated view by id;
 * findRequiredViewAsType throws if either view is missing or of another type. unbind nulls both
 * fields and drops the target, after which the fragment's view fields are null; calling unbind a
 * second time throws IllegalStateException.
 */
package com.norvizo.jinmaiwang.ui.incomedetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OthersIncomeFragment_ViewBinding implements Unbinder {
    private OthersIncomeFragment target;

    public OthersIncomeFragment_ViewBinding(OthersIncomeFragment target, View source) {
        this.target = target;

        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OthersIncomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
    }
}

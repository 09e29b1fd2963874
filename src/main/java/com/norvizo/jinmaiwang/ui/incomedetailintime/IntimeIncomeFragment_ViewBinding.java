/*
 * Wires the fragment's two @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.norvizo.jinmaiwang.ui.incomedetailintime;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntimeIncomeFragment_ViewBinding implements Unbinder {
    private IntimeIncomeFragment target;

    public IntimeIncomeFragment_ViewBinding(IntimeIncomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IntimeIncomeFragment target = this.target;
        // A second unbind throws, since target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
    }
}

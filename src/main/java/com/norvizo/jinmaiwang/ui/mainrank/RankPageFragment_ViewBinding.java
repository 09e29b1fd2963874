/*
 * Binds RankPageFragment's refresh layout and list to their views in the given root, and clears
 * them on unbind; a second unbind throws because target is already null.
 */
package com.norvizo.jinmaiwang.ui.mainrank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankPageFragment_ViewBinding implements Unbinder {
    private RankPageFragment target;

    public RankPageFragment_ViewBinding(RankPageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // string names the field in that error.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RankPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
    }
}

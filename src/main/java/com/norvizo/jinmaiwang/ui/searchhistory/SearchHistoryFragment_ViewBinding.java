/*
 * Connects the fragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Butterknife's required lookup throws, naming the quoted field, when
 * an id is missing or its view has another type.
 */
package com.norvizo.jinmaiwang.ui.searchhistory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
    private SearchHistoryFragment target;

    public SearchHistoryFragment_ViewBinding(SearchHistoryFragment target, View source) {
        this.target = target;

        target.mTvRecentHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history_recent, "field 'mTvRecentHistory'", TextView.class);
        target.mTvClearHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history_clear, "field 'mTvClearHistory'", TextView.class);
        target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRvHistory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second unbind throw instead of clearing twice, and the
        // fields are nulled so the fragment no longer holds the old views.
        SearchHistoryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvRecentHistory = null;
        target.mTvClearHistory = null;
        target.mRvHistory = null;
    }
}

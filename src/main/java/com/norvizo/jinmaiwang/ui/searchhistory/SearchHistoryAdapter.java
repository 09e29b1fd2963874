/*
 * Binds each saved search keyword to a row's text view and registers the row's clear icon as a
 * child-click target, so the fragment's item-child listener receives its taps and deletes that
 * position.
 */
package com.norvizo.jinmaiwang.ui.searchhistory;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> datas) {
        super(R.layout.fragment_search_history_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String keyword) {
        TextView tvKey = helper.getView(R.id.tv_search_history_item);

        helper.addOnClickListener(R.id.iv_search_history_item_clear);
        tvKey.setText(keyword);
    }
}

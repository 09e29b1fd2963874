/*
 * Binds each filter entry's name into its row and colors the name by the entry's selected flag.
 */
package com.norvizo.jinmaiwang.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.CommonFilterBean;

import java.util.List;

/**
 * Rows of a filter popup: the entry's name, in red when it is the selected one.
 */
public class CommonFilterAdapter extends BaseQuickAdapter<CommonFilterBean, BaseViewHolder> {

    public CommonFilterAdapter(List<CommonFilterBean> data) {
        super(R.layout.item_common_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonFilterBean item) {
        helper.setText(R.id.tv_common_filter_name, item.getName());
        // One of the two colors is set on every bind, so a recycled row that was selected drops
        // the highlight when it shows an unselected entry.
        helper.setTextColor(R.id.tv_common_filter_name,
                item.isSelected() ? Color.parseColor("#FF5A5A") : Color.parseColor("#333333"));
    }
}

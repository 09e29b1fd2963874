/*
 * Shows each withdrawal amount option as a list cell. An option's selected flag sets both the cell
 * background and the text color of the amount and its unit label, so a selected cell stands out by
 * swapping colors in convert.
 */
package com.norvizo.jinmaiwang.ui.withdraw;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.WithdrawBean;

import java.util.List;

public class WithdrawAmountAdapter extends BaseQuickAdapter<WithdrawBean, BaseViewHolder> {

    /**
     * Every row uses the same item layout, and datas is the list the adapter draws from.
     */
    public WithdrawAmountAdapter(List<WithdrawBean> datas) {
        super(R.layout.item_withdraw_amount, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBean item) {
        LinearLayout llItem = helper.getView(R.id.ll_withdraw_amount_item);
        TextView tvAmount = helper.getView(R.id.tv_withdraw_amount_item_amount);
        TextView tvCurrencyUnit = helper.getView(R.id.tv_withdraw_amount_item_yuan);
        // A selected cell gets the selected background with white text, and any other cell gets
        // the normal background with primary-colored text. Only the unit label's color changes
        // here; its text stays as the layout defines it.
        boolean isSelected = item.isSelected();
        llItem.setBackgroundResource(isSelected ? R.drawable.shape_withdraw_amount_item_bg_selected : R.drawable.shape_withdraw_amount_item_bg_normal);
        tvAmount.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.white : R.color.colorPrimary));
        tvAmount.setText(item.getAmount());
        tvCurrencyUnit.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.white : R.color.colorPrimary));
    }
}

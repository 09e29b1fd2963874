/*
 * Binds one ranking row: the rank number comes from the row's adapter position, the nickname from
 * the user, and the income label from the item's transmit income.
 */
package com.norvizo.jinmaiwang.ui.mainrank;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.RankPageBean;

import java.util.List;

public class RankPageAdapter extends BaseQuickAdapter<RankPageBean, BaseViewHolder> {
    public RankPageAdapter(List<RankPageBean> data) {
        super(R.layout.item_rank_page, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankPageBean item) {
        TextView tv_rank_ranking = helper.getView(R.id.tv_rank_ranking);
        // Positions 0 to 2, shown as ranks 1 to 3, get the primary colour and 25sp text; position
        // 3, rank 4, and onward use 17sp and the other colour.
        tv_rank_ranking.setTextColor(ContextCompat.getColor(mContext, helper.getAdapterPosition() < 3 ? R.color.colorPrimary : R.color.color_333333));
        tv_rank_ranking.setTextSize(TypedValue.COMPLEX_UNIT_SP, helper.getAdapterPosition() < 3 ? 25 : 17);
        tv_rank_ranking.setText(String.valueOf(helper.getAdapterPosition() + 1));
        // A missing user or name sets an empty string, so a recycled row does not keep a previous
        // name.
        if (item.getUser() != null && item.getUser().getName() != null) {
            helper.setText(R.id.tv_rank_nickname, item.getUser().getName());
        } else {
            helper.setText(R.id.tv_rank_nickname, "");
        }
        helper.setText(R.id.tv_rank_income, "\u603B\u6536\u76CA\uFF1A" + item.getTransmitIncome() + "\u5143");
    }
}

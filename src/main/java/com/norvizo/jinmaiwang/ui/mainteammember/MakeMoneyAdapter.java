/*
 * Shows reward withdraw rules as a single-layout list, each row holding a rule's message and
 * amount. FriendMemberAdapter creates one of these each time it binds its make-money row.
 */
package com.norvizo.jinmaiwang.ui.mainteammember;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.RewardRulesBean;

import java.util.List;

public class MakeMoneyAdapter extends BaseQuickAdapter<RewardRulesBean.Withdraw, BaseViewHolder> {

    /**
     * The list may be null and is passed to the base adapter along with the row layout.
     */
    public MakeMoneyAdapter(@Nullable List<RewardRulesBean.Withdraw> data) {
        super(R.layout.fragment_team_member_item_make_money2_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardRulesBean.Withdraw item) {
        helper.setText(R.id.item_tv_title, item.getMessage());
        helper.setText(R.id.item_tv_amount, item.getAmount_value());
    }

}

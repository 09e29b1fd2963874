/*
 * Fills one contribution-income row per DataBean: avatar, nickname, member number, amount and
 * time, on the item layout given to the superclass.
 */
package com.norvizo.jinmaiwang.ui.incomedetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.ContributeInComeBean;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.StringUtils;

import java.util.List;

public class ContributionIncomeAdapter extends BaseQuickAdapter<ContributeInComeBean.DataBean, BaseViewHolder> {

    public ContributionIncomeAdapter(List<ContributeInComeBean.DataBean> data) {
        // The fragment's list is passed as the adapter data, and the fragment later adds to that
        // list and calls notify methods to show the changes.
        super(R.layout.item_income_detail_contribution, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContributeInComeBean.DataBean item) {
        /*
         *  com.norvizo.jinmaiwang.bean.ContributeInComeBean.DataBean
         *      amount	    	收益金额
         *      created_at	    贡献时间
         *      headimgurl	    用户头像
         *      no	            用户编号
         *      nickname	    用户昵称
         */

        ImageLoader.loadWithoutFade(mContext, item.getHeadimgurl(),
                R.mipmap.ic_launcher, helper.getView(R.id.iv_income_detail_avatar));

        helper.setText(R.id.tv_income_detail_nickname, item.getNickname());

        // The member number is wrapped in a formatted string resource rather than shown as raw
        // text.
        helper.setText(R.id.tv_income_detail_id, mContext.getString(R.string.placeholder_member_id, item.getNo()));

        // A null or empty amount, as judged by StringUtils.notEmpty, shows as "0.00" so the column
        // is never blank. Any other string is shown exactly as received, without number
        // formatting.
        helper.setText(R.id.tv_income_detail_amount, StringUtils.notEmpty(item.getAmount()) ? item.getAmount() : "0.00");

        helper.setText(R.id.tv_income_detail_time, item.getCreated_at());
    }
}

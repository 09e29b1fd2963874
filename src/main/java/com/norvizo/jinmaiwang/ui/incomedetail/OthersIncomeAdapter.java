/*
 * Binds ContributeInComeBean.DataBean rows into the item_income_detail_others layout, setting
 * title, time and amount on every bind through the holder. Only the amount has a fallback: a blank
 * amount shows as "0.00", while title and time are passed as they are.
 */
package com.norvizo.jinmaiwang.ui.incomedetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.ContributeInComeBean;
import com.norvizo.jinmaiwang.util.StringUtils;

import java.util.List;

public class OthersIncomeAdapter extends BaseQuickAdapter<ContributeInComeBean.DataBean, BaseViewHolder> {

    public OthersIncomeAdapter(List<ContributeInComeBean.DataBean> datas) {
        super(R.layout.item_income_detail_others, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContributeInComeBean.DataBean item) {
        helper.setText(R.id.tv_income_detail_title, item.getBill_title());
        helper.setText(R.id.tv_income_detail_time, item.getCreated_at());
        helper.setText(R.id.tv_income_detail_amount, StringUtils.notEmpty(item.getAmount()) ? item.getAmount() : "0.00");
    }
}

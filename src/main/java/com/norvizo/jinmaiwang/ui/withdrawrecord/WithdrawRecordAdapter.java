/*
 * Binds each withdrawal record to one item_withdraw_record row. The row shows a channel icon and
 * label chosen from the withdrawal mode, the creation time, the amount, and a status line whose
 * text and colour depend on the record state. A failure box with the remark appears only for state
 * 1.
 */
package com.norvizo.jinmaiwang.ui.withdrawrecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.WithdrawalRecordBean;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawalRecordBean.ListBean.DataBean, BaseViewHolder> {

    public WithdrawRecordAdapter(List<WithdrawalRecordBean.ListBean.DataBean> data) {
        super(R.layout.item_withdraw_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalRecordBean.ListBean.DataBean item) {
        ImageView ivType = helper.getView(R.id.iv_withdraw_record_type);
        TextView tvType = helper.getView(R.id.tv_withdraw_record_type);
        TextView tvTime = helper.getView(R.id.tv_withdraw_record_time);
        TextView tvAmount = helper.getView(R.id.tv_withdraw_record_amount);
        TextView tvStatus = helper.getView(R.id.tv_withdraw_record_status);
        ViewGroup llWithdrawFailed = helper.getView(R.id.ll_withdraw_failed);
        TextView tvFailedDesc = helper.getView(R.id.tv_withdraw_failed_desc);

        // The mode is matched as an exact string. Any value other than "alipay" or "wechat" leaves
        // the icon and label unchanged.
        String mode = item.getWithdrawal_mode().getMode();
        switch (mode) {
            case "alipay":
                ivType.setBackgroundResource(R.drawable.withdraw_type_alipay_normal);
                tvType.setText("支付宝提现");
                break;
            case "wechat":
                ivType.setBackgroundResource(R.drawable.withdraw_type_wx_normal);
                tvType.setText("微信提现");
                break;
        }
        tvTime.setText(item.getCreated_at());
        tvAmount.setText(item.getAmount());
        // bill_title is only the fallback status text. States 0, 1 and 2 overwrite it, so it stays
        // visible only for other states.
        tvStatus.setText(item.getBill_title());
        switch (item.getState()) {
            // 审核中
            case 0:
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff483c));
                tvStatus.setText("进行中");
                // Every branch sets the failure box's visibility, so a recycled row never keeps a
                // failure box from a record in another state.
                llWithdrawFailed.setVisibility(View.GONE);
                break;
            // 审核失败
            case 1:
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                tvStatus.setText("提现失败");
                llWithdrawFailed.setVisibility(View.VISIBLE);
                // The remark is written only in the failed state, where the box is visible.
                tvFailedDesc.setText(item.getRemark());
                break;
            // 审核通过
            case 2:
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_0db807));
                tvStatus.setText("已到账");
                llWithdrawFailed.setVisibility(View.GONE);
                break;
            // Unknown states get the layout's grey, so a recycled row does not keep its last colour.
            default:
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                llWithdrawFailed.setVisibility(View.GONE);
                break;
        }
    }
}

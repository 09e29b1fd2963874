/*
 * Binds each apprentice-info entry into a row of the member dialog, showing its name, its amount
 * text and a status label chosen by its state code.
 */
package com.norvizo.jinmaiwang.dialog;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.MemberDetailBean;

import java.util.List;

public class MemberDetailAdapter extends BaseQuickAdapter<MemberDetailBean.ApprenticeInfo,BaseViewHolder> {

    public MemberDetailAdapter(List<MemberDetailBean.ApprenticeInfo> data) {
        // The item layout is fixed here; rows are added later through the adapter's data methods.
        super(R.layout.dialog_fragment_member_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDetailBean.ApprenticeInfo item) {
        helper.setText(R.id.dialog_member_tv_reward,item.getName());
        helper.setText(R.id.dialog_member_tv_rmb,item.getAmount_value());
        // State 0 gives the grey "not obtained" label and state 1 the primary-coloured "obtained"
        // label. Any other value clears the text but leaves the colour alone, which cannot be seen
        // because the text is empty.
        if(item.getState() == 0 ){
            helper.setTextColor(R.id.dialog_member_tv_status, Color.parseColor("#999999"));
            helper.setText(R.id.dialog_member_tv_status,"未获得");
        }else if(item.getState() == 1){
            helper.setTextColor(R.id.dialog_member_tv_status,mContext.getResources().getColor(R.color.colorPrimary));
            helper.setText(R.id.dialog_member_tv_status,"已获得");
        }else{
            helper.setText(R.id.dialog_member_tv_status,"");
        }
    }

}

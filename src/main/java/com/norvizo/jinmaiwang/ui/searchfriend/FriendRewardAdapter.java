/*
 * Fills each row of a reward list with the reward's name, its amount and a status label whose text
 * and color depend on whether the reward has been obtained.
 */
package com.norvizo.jinmaiwang.ui.searchfriend;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.FriendInfoBean;

import java.util.List;

public class FriendRewardAdapter extends BaseQuickAdapter<FriendInfoBean.Reward, BaseViewHolder> {

    public FriendRewardAdapter(List<FriendInfoBean.Reward> data) {
        super(R.layout.activity_search_friend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendInfoBean.Reward item) {
        helper.setText(R.id.dialog_member_tv_reward, item.getName());
        helper.setText(R.id.dialog_member_tv_rmb, item.getAmount_value());
        // State 0 shows a gray not-obtained label and state 1 an obtained label in the primary
        // color. Any other state leaves the label text blank and sets no color.
        if (item.getState()==0){
            helper.setTextColor(R.id.dialog_member_tv_status,Color.parseColor("#999999"));
            helper.setText(R.id.dialog_member_tv_status,"未获得");
        }else if (item.getState()==1){
            helper.setTextColor(R.id.dialog_member_tv_status,mContext.getResources().getColor(R.color.colorPrimary));
            helper.setText(R.id.dialog_member_tv_status,"已获得");
        }else {
            helper.setText(R.id.dialog_member_tv_status,"");
        }
    }
}

/*
 * Binds TeamMemberBean.ListBean rows into a multi-type RecyclerView, where each bean reports its
 * own type code and the constructor maps four codes to layouts. convert sends make-money,
 * friends-info and friend rows to their binders, and empty rows appear with no data bound. The
 * make-money row here is a single image loaded from getEarning_skill. Friend rows show a level
 * label and a contribution amount, with zero_amount as the fallback for empty totals.
 */
package com.norvizo.jinmaiwang.ui.mainteammember;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.TeamMemberBean;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.StringUtils;

import java.util.List;

public class TeamMemberAdapter extends BaseQuickAdapter<TeamMemberBean.ListBean, BaseViewHolder> {

    /**
     * These match the numeric codes in FriendMemberAdapter and share its friends-info, friend and
     * empty layouts. Only the make-money code maps to a different layout here.
     */
    public static final int TYPE_MAKE_MONEY = 0;
    public static final int TYPE_FRIENDS_INFO = 1;
    public static final int TYPE_FRIEND = 2;
    public static final int TYPE_EMPTY_FRIENDS = 3;

    public TeamMemberAdapter(List<TeamMemberBean.ListBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<TeamMemberBean.ListBean>() {
            @Override
            protected int getItemType(TeamMemberBean.ListBean itemBean) {
                return itemBean.getItemType();
            }
        });
        getMultiTypeDelegate().registerItemType(TYPE_MAKE_MONEY, R.layout.fragment_team_member_item_make_money)
                .registerItemType(TYPE_FRIENDS_INFO, R.layout.fragment_team_member_item_friends_info)
                .registerItemType(TYPE_FRIEND, R.layout.fragment_team_member_item_friend)
                .registerItemType(TYPE_EMPTY_FRIENDS, R.layout.view_empty_team);

    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_MAKE_MONEY:
                setMakeMoneyData(helper, item);
                break;
            case TYPE_FRIENDS_INFO:
                setFriendsInfoData(helper, item);
                break;
            case TYPE_FRIEND:
                setFriendDatas(helper, item);
                break;
            // The default branch covers TYPE_EMPTY_FRIENDS, which needs no binding.
            default:
                break;
        }
    }

    private void setMakeMoneyData(BaseViewHolder helper, TeamMemberBean.ListBean item) {
        ImageView ivTeamMemberMakeMoney = helper.getView(R.id.iv_team_member_make_money);
        ImageLoader.load(mContext, item.getEarning_skill(), ivTeamMemberMakeMoney);
    }

    private void setFriendsInfoData(BaseViewHolder helper, TeamMemberBean.ListBean item) {
        TextView tvTeamMemberFriendsCount = helper.getView(R.id.tv_team_member_friends_count);
        TextView tvTeamMemberTotalAmount = helper.getView(R.id.tv_team_member_total_amount);
        // The three totals fill the placeholders of one string resource in this order: overall,
        // first-level, second-level.
        tvTeamMemberFriendsCount.setText(mContext.getString(R.string.team_member_header_placeholder_tab_info,
                item.getFriendTotal(), item.getFirstFriendTotal(), item.getSecondFriendTotal()));
        // Today's total falls back to the zero_amount string when it is empty.
        tvTeamMemberTotalAmount.setText(mContext.getString(R.string.team_member_placeholder_today_total,
                StringUtils.notEmpty(item.getTodayTotal()) ? item.getTodayTotal() : mContext.getString(R.string.zero_amount)));
    }

    private void setFriendDatas(BaseViewHolder helper, TeamMemberBean.ListBean item) {
        ImageView ivTeamMemberItemAvatar = helper.getView(R.id.iv_team_member_item_avatar);
        TextView tvTeamMemberItemNickname = helper.getView(R.id.tv_team_member_item_nickname);
        TextView tvTeamMemberItemLevel = helper.getView(R.id.tv_team_member_item_level);
        TextView tvTeamMemberItemContributionAmount = helper.getView(R.id.tv_team_member_item_contribution_amount);
        ImageLoader.load(mContext, item.getHead_imgurl(), R.mipmap.ic_launcher, R.mipmap.ic_launcher, ivTeamMemberItemAvatar);
        // Sets "member_id/name" first, then replaces it with the name alone whenever the name is
        // non-empty. For example, id "88" with a null name shows "88/", while name "abc" shows
        // just "abc".
        tvTeamMemberItemNickname.setText((item.getMember_id() == null ? "" : item.getMember_id()) + "/" + (item.getMemberName() != null ? item.getMemberName() : ""));
        if (StringUtils.notEmpty(item.getMemberName())) {
            tvTeamMemberItemNickname.setText(item.getMemberName());
        }
        // TextUtils.equals accepts null, so only a trans_level of exactly "1" picks the
        // first-level label. Any other value, including null, picks the second-level label.
        tvTeamMemberItemLevel.setText(mContext.getString(TextUtils.equals(item.getTrans_level(), "1") ? R.string.team_member_item_level_frist : R.string.team_member_item_level_second));
        // Falls back to the zero_amount string when the total is empty.
        tvTeamMemberItemContributionAmount.setText(StringUtils.notEmpty(item.getTotal()) ? item.getTotal() : mContext.getString(R.string.zero_amount));
    }
}

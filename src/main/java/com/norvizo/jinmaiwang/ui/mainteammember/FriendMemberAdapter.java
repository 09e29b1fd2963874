/*
 * Binds a mixed list of FriendBean.ListBean.DataBean rows into a RecyclerView, choosing each row's
 * layout from the type code the bean itself reports. The constructor maps five type codes to
 * layouts, and convert sends make-money, friends-info and friend rows to their own binders.
 * Empty-friends and closed rows are inflated with no data bound. The make-money row builds a
 * nested MakeMoneyAdapter over the withdraw rules each time it is bound, and friend rows choose a
 * crown image from their adapter position.
 */
package com.norvizo.jinmaiwang.ui.mainteammember;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.FriendBean;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.StringUtils;

import java.util.List;

public class FriendMemberAdapter extends BaseQuickAdapter<FriendBean.ListBean.DataBean, BaseViewHolder> {

    /**
     * Each value is a code returned by DataBean.getItemType, and the constructor maps each one to
     * a layout. Codes 3 and 4 get a layout but no binding in convert.
     */
    public static final int TYPE_MAKE_MONEY = 0;
    public static final int TYPE_FRIENDS_INFO = 1;
    public static final int TYPE_FRIEND = 2;
    public static final int TYPE_EMPTY_FRIENDS = 3;
    public static final int TYPE_MAKE_NONE = 4;

    public FriendMemberAdapter(List<FriendBean.ListBean.DataBean> data) {
        super(data);
        // The delegate takes the type straight from the bean, so whoever builds the list must set
        // each item's type before passing it in.
        setMultiTypeDelegate(new MultiTypeDelegate<FriendBean.ListBean.DataBean>() {
            @Override
            protected int getItemType(FriendBean.ListBean.DataBean itemBean) {
                return itemBean.getItemType();
            }
        });
        getMultiTypeDelegate().registerItemType(TYPE_MAKE_MONEY, R.layout.fragment_team_member_item_make_money2)
                .registerItemType(TYPE_FRIENDS_INFO, R.layout.fragment_team_member_item_friends_info)
                .registerItemType(TYPE_FRIEND, R.layout.fragment_team_member_item_friend)
                .registerItemType(TYPE_EMPTY_FRIENDS, R.layout.view_empty_team)
                .registerItemType(TYPE_MAKE_NONE, R.layout.view_close_team);

    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean.ListBean.DataBean item) {
        // The default branch covers TYPE_EMPTY_FRIENDS and TYPE_MAKE_NONE, whose layouts are shown
        // as inflated.
        switch (helper.getItemViewType()) {
            case TYPE_MAKE_MONEY:
                setMakeMoneyData2(helper,item);
                break;
            case TYPE_FRIENDS_INFO:
                setFriendsInfoData(helper, item);
                break;
            case TYPE_FRIEND:
                setFriendData(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the register, withdraw and enlightening sections of item.getReward_rules() with no
     * null checks, so this row needs a bean that has reward rules filled in. Registering the two
     * buttons routes their clicks to the adapter's child-click listener.
     */
    private void setMakeMoneyData2(BaseViewHolder helper, FriendBean.ListBean.DataBean item) {
        helper.addOnClickListener(R.id.make_money_btn_register_detail);
        helper.setText(R.id.tv_register_title,item.getReward_rules().getRegister().getTitle());
        helper.setText(R.id.tv_register_desc,item.getReward_rules().getRegister().getMessage());
        helper.setText(R.id.tv_register_reward,item.getReward_rules().getRegister().getAmount_value());
        helper.addOnClickListener(R.id.make_money_btn_articles_share);
        // A new layout manager and MakeMoneyAdapter are set on every bind. This replaces whatever
        // a recycled view held, so the nested list always shows this item's withdraw entries.
        RecyclerView recyclerView = helper.getView(R.id.recycler_make_money);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        MakeMoneyAdapter makeMoneyAdapter = new MakeMoneyAdapter(item.getReward_rules().getWithdraw());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(makeMoneyAdapter);

        String first_commission_rate = item.getReward_rules().getEnlightening().getFirst_commission_rate();
        String second_commission_rate = item.getReward_rules().getEnlightening().getSecond_commission_rate();
        // Each rate line is hidden when its rate is null or empty. Its text is still set, by
        // formatting the rate into the string resource and parsing the result as HTML.
        helper.setVisible(R.id.tv_first_prentice_rate,!TextUtils.isEmpty(first_commission_rate));
        helper.setText(R.id.tv_first_prentice_rate, Html.fromHtml(mContext.getString(R.string.first_prentice_rate_desc,first_commission_rate)));
        helper.setVisible(R.id.tv_second_prentice_rate,!TextUtils.isEmpty(second_commission_rate));
        helper.setText(R.id.tv_second_prentice_rate,Html.fromHtml(mContext.getString(R.string.second_prentice_rate_desc,second_commission_rate)));

    }

    @SuppressLint("SetTextI18n")
    private void setFriendsInfoData(BaseViewHolder helper, FriendBean.ListBean.DataBean item) {
        TextView tvTeamMemberFriendsCount = helper.getView(R.id.tv_team_member_friends_count);
        TextView tvTeamMemberTotalAmount = helper.getView(R.id.tv_team_member_total_amount);
        // Count and total go in exactly as the bean returns them, with no zero fallback, unlike
        // the contribution amount on friend rows.
        tvTeamMemberFriendsCount.setText(String.format("共%s人", item.getFriends_count()));
        tvTeamMemberTotalAmount.setText(String.format("%s元", item.getTotal_amount()));
    }

    @SuppressLint("SetTextI18n")
    private void setFriendData(BaseViewHolder helper, FriendBean.ListBean.DataBean item) {
        ImageView ivTeamMemberItemAvatar = helper.getView(R.id.iv_team_member_item_avatar);
        ImageView iv_crown = helper.getView(R.id.iv_crown);
        TextView tvTeamMemberItemNickname = helper.getView(R.id.tv_team_member_item_nickname);
        TextView tvTeamMemberItemLevel = helper.getView(R.id.tv_team_member_item_level);
        TextView tvTeamMemberItemContributionAmount = helper.getView(R.id.tv_team_member_item_contribution_amount);
        ImageLoader.load(mContext, item.getHeadimgurl(), R.mipmap.ic_launcher, R.mipmap.ic_launcher, ivTeamMemberItemAvatar);
        // Adapter positions 2, 3 and 4 get crowns 1 to 3, which assumes the first two rows are
        // non-friend rows (the list header and the friends-info row) and friends start at position
        // 2.
        if (helper.getAdapterPosition() == 2) {
            iv_crown.setVisibility(View.VISIBLE);
            iv_crown.setImageResource(R.drawable.icon_crown_1);
        } else if (helper.getAdapterPosition() == 3) {
            iv_crown.setVisibility(View.VISIBLE);
            iv_crown.setImageResource(R.drawable.icon_crown_2);
        } else if (helper.getAdapterPosition() == 4) {
            iv_crown.setVisibility(View.VISIBLE);
            iv_crown.setImageResource(R.drawable.icon_crown_3);
        } else {
            // Every other position hides the crown, which also clears a crown left on a recycled
            // holder.
            iv_crown.setVisibility(View.GONE);
        }
        // Shows "no/name" and replaces either null part with an empty string. For example, no
        // "1024" with a null name shows "1024/".
        tvTeamMemberItemNickname.setText(String.format("%1$s/%2$s",item.getNo() == null ? "" : item.getNo(), item.getName() != null ? item.getName() : ""));
        tvTeamMemberItemLevel.setText(item.getType_value());
        // Falls back to the zero_amount string when StringUtils.notEmpty rejects the amount.
        tvTeamMemberItemContributionAmount.setText(StringUtils.notEmpty(item.getAmount()) ? item.getAmount() : mContext.getString(R.string.zero_amount));
    }
}

/*
 * Binds each DisabledMemberInfo to an item_recycler_disabled_member row. The avatar is loaded from
 * its image URL, the number is formatted into a string resource, the update time is shown as
 * given, and the nickname is shown when present.
 */
package com.norvizo.jinmaiwang.ui.disabledmembers;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.DisabledMemberInfo;
import com.norvizo.jinmaiwang.util.ImageLoader;

import java.util.List;

public class DisabledMemberListAdapter extends BaseQuickAdapter<DisabledMemberInfo, BaseViewHolder> {

    public DisabledMemberListAdapter(List<DisabledMemberInfo> data) {
        super(R.layout.item_recycler_disabled_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisabledMemberInfo item) {
        ImageView ivAvatar = helper.getView(R.id.iv_member_list_item_avatar);
        TextView tvNickname = helper.getView(R.id.tv_member_list_item_nickname);
        TextView tvID = helper.getView(R.id.tv_member_list_item_id);
        TextView tvTime = helper.getView(R.id.tv_member_list_item_time);

        ImageLoader.load(mContext, item.getHeadimgurl(), ivAvatar);
        tvID.setText(mContext.getString(R.string.placeholder_member_id, item.getNo()));
        tvTime.setText(item.getUpdated_at());
        // The nickname view is set visible again for non-empty names because rows are recycled and
        // may have been hidden for an earlier item with no nickname.
        if (TextUtils.isEmpty(item.getNickname())) {
            tvNickname.setVisibility(View.GONE);
        } else {
            tvNickname.setVisibility(View.VISIBLE);
            tvNickname.setText(item.getNickname());
        }
    }
}

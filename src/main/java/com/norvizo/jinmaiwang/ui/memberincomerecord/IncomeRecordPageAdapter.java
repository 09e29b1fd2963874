/*
 * Fills each row of fragment_income_record_page_item with avatar, nickname, member id and amount,
 * falling back to a default when a field is empty. The first data row gets the
 * shape_common_solid_white_corners_tl10_tr10 drawable, while every other row gets plain white.
 */
package com.norvizo.jinmaiwang.ui.memberincomerecord;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.IncomeRecordBean;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.StringUtils;

import java.util.List;

public class IncomeRecordPageAdapter extends BaseQuickAdapter<IncomeRecordBean.ListBean, BaseViewHolder> {

    public IncomeRecordPageAdapter(List<IncomeRecordBean.ListBean> list) {
        super(R.layout.fragment_income_record_page_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IncomeRecordBean.ListBean data) {
        ImageView ivAvatar = helper.getView(R.id.iv_income_record_page_avatar);
        TextView tvNickname = helper.getView(R.id.tv_income_record_page_nickname);
        TextView tvId = helper.getView(R.id.tv_income_record_page_id);
        TextView tvAmount = helper.getView(R.id.tv_income_record_page_amount);

        // getAdapterPosition counts header views, so subtracting getHeaderLayoutCount gives the
        // data index. With the fragment's single header, adapter position 1 is data index 0 and
        // gets the shaped background. Both branches set a background because holders are reused.
        if (helper.getAdapterPosition() - getHeaderLayoutCount() == 0) {
            helper.itemView.setBackgroundResource(R.drawable.shape_common_solid_white_corners_tl10_tr10);
        } else {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        // Holders are recycled, so empty fields clear the view (the avatar shows the default)
        // rather than keep a previous row's avatar, name or id.
        if (StringUtils.notEmpty(data.getHead_img_url())) {
            // The launcher icon serves as both the placeholder and the error image.
            ImageLoader.load(mContext, data.getHead_img_url(), R.mipmap.ic_launcher, R.mipmap.ic_launcher, ivAvatar);
        } else {
            ImageLoader.load(mContext, R.mipmap.ic_launcher, ivAvatar);
        }
        if (StringUtils.notEmpty(data.getShow_name())) {
            tvNickname.setText(data.getShow_name());
        } else {
            tvNickname.setText("");
        }
        if (StringUtils.notEmpty(data.getMember_id())) {
            // The id is shown through the placeholder_member_id template rather than raw.
            tvId.setText(mContext.getString(R.string.placeholder_member_id, data.getMember_id()));
        } else {
            tvId.setText("");
        }
        // An empty amount shows the zero_amount string.
        tvAmount.setText(StringUtils.notEmpty(data.getAmount()) ? data.getAmount() : mContext.getString(R.string.zero_amount));
    }
}

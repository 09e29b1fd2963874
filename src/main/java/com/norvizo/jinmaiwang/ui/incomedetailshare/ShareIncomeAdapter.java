/*
 * Binds each ShareIncomeBean to a row of item_income_detail_share: title, optional label, billing
 * count, amount, cover image, and a video duration for type 2. convert sets or clears each view on
 * every call because rows are reused.
 */
package com.norvizo.jinmaiwang.ui.incomedetailshare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.ShareIncomeBean;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.StringUtils;

import java.util.List;

public class ShareIncomeAdapter extends BaseQuickAdapter<ShareIncomeBean, BaseViewHolder> {
    public ShareIncomeAdapter(List<ShareIncomeBean> datas) {
        super(R.layout.item_income_detail_share, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareIncomeBean item) {
        TextView tvTitle = helper.getView(R.id.tv_income_detail_title);
        TextView tvLabel = helper.getView(R.id.tv_income_detail_label);
        TextView tvTime = helper.getView(R.id.tv_income_detail_time);
        TextView tvAmount = helper.getView(R.id.tv_income_detail_amount);
        ImageView ivImg = helper.getView(R.id.iv_income_detail_img);
        TextView tvVideoDuration = helper.getView(R.id.tv_income_detail_video_duration);

        // Rows are recycled, so an empty title clears the text rather than keep an earlier title.
        if (StringUtils.notEmpty(item.getTitle()))
            tvTitle.setText(item.getTitle());
        else
            tvTitle.setText("");

        if (StringUtils.notEmpty(item.getTag_value())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getTag_value());
        } else {
            // An empty label is GONE and frees its space.
            tvLabel.setVisibility(View.GONE);
        }

        // The time slot shows the billing count instead of a time, e.g. a bill_num of 5 gives
        // "计费5次".
        tvTime.setText("计费" + item.getBill_num() + "次");
        // The amount text is shown as received, with no reformatting, e.g. "3" stays "3"; only an
        // empty value falls back to "0.00".
        tvAmount.setText(StringUtils.notEmpty(item.getAmount()) ? item.getAmount() : "0.00");
        ImageLoader.load(mContext, item.getShare_img(), R.drawable.placeholder_home_page_type1, ivImg);

        //类型为 2 时显示视频时长
        if (item.getType() == 2) {
            tvVideoDuration.setVisibility(View.VISIBLE);
            tvVideoDuration.setText(item.getVideo_time());
        } else {
            // INVISIBLE keeps the duration's layout space, unlike GONE.
            tvVideoDuration.setVisibility(View.INVISIBLE);
        }
    }
}

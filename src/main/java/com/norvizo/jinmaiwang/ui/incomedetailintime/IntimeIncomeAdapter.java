/*
 * Binds each ShareIncomeBean to one row of the item_income_detail_intime layout: title, optional
 * label, creation time, amount to two decimals, cover image, and a video duration shown only for
 * type 2. BaseQuickAdapter calls convert for every row it shows and reuses row views, so each
 * field is set or cleared on every call.
 */
package com.norvizo.jinmaiwang.ui.incomedetailintime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.ShareIncomeBean;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class IntimeIncomeAdapter extends BaseQuickAdapter<ShareIncomeBean, BaseViewHolder> {
    public IntimeIncomeAdapter(List<ShareIncomeBean> datas) {
        super(R.layout.item_income_detail_intime, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareIncomeBean item) {
        TextView tvTitle = helper.getView(R.id.tv_income_detail_title);
        TextView tvLabel = helper.getView(R.id.tv_income_detail_label);
        TextView tvTime = helper.getView(R.id.tv_income_detail_time);
        TextView tvAmount = helper.getView(R.id.tv_income_detail_amount);
        ImageView ivImg = helper.getView(R.id.iv_income_detail_img);
        TextView tvVideoDuration = helper.getView(R.id.tv_income_detail_video_duration);

        // Rows are recycled, so an empty title clears the text rather than keep an earlier item's.
        // The same holds for the time below.
        if (StringUtils.notEmpty(item.getTitle()))
            tvTitle.setText(item.getTitle());
        else
            tvTitle.setText("");

        // An empty label is GONE, so it takes no space and the row closes up around it.
        if (StringUtils.notEmpty(item.getTag_value())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getTag_value());
        } else {
            tvLabel.setVisibility(View.GONE);
        }

        if (StringUtils.notEmpty(item.getCreated_at()))
            tvTime.setText(item.getCreated_at());
        else
            tvTime.setText("");

        // A non-empty amount is parsed and reformatted with two decimals and no grouping, e.g.
        // "12.5" becomes "12.50" and "3" becomes "3.00"; an empty one shows "0.00". Text that is
        // not a number makes Double.parseDouble throw NumberFormatException.
        tvAmount.setText(StringUtils.notEmpty(item.getAmount()) ? new DecimalFormat("0.00").format(Double.parseDouble(item.getAmount())) : "0.00");

        ImageLoader.load(mContext, item.getShare_img(), R.drawable.placeholder_home_page_type1, ivImg);

        //类型为 2 时显示视频时长
        if (item.getType() == 2) {
            tvVideoDuration.setVisibility(View.VISIBLE);
            tvVideoDuration.setText(item.getVideo_time());
        } else {
            // INVISIBLE, unlike GONE, keeps the duration's space in the layout.
            tvVideoDuration.setVisibility(View.INVISIBLE);
        }
    }
}

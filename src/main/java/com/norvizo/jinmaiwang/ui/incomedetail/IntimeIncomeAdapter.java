/*
 * Binds ShareIncomeBean rows into the item_income_detail_intime layout of a BaseQuickAdapter list.
 * convert sets every field on each call, empty cases included, because view holders are reused:
 * the label is hidden when there is no tag value, the amount falls back to "0.00", and the cover
 * is loaded through ImageLoader with the home-page placeholder drawable.
 */
package com.norvizo.jinmaiwang.ui.incomedetail;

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

public class IntimeIncomeAdapter extends BaseQuickAdapter<ShareIncomeBean, BaseViewHolder> {


    public IntimeIncomeAdapter(List<ShareIncomeBean> datas) {
        super(R.layout.item_income_detail_intime,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareIncomeBean item) {
        TextView tvTitle = helper.getView(R.id.tv_income_detail_title);
        TextView tvLabel = helper.getView(R.id.tv_income_detail_label);
        TextView tvTime = helper.getView(R.id.tv_income_detail_time);
        TextView tvAmount = helper.getView(R.id.tv_income_detail_amount);
        ImageView ivCover = helper.getView(R.id.iv_income_detail_img);
        TextView tvDuration = helper.getView(R.id.tv_income_detail_video_duration);
        // An empty title clears the text, so a recycled holder does not keep the previous row's.
        if (StringUtils.notEmpty(item.getTitle())){
            tvTitle.setText(item.getTitle());
        }else {
            tvTitle.setText("");
        }
        if (StringUtils.notEmpty(item.getTag_value())){
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getTag_value());
        }else {
            // GONE removes the label from layout entirely, so rows without a tag take no space for
            // it.
            tvLabel.setVisibility(View.GONE);
        }

        // Same for time: an empty created_at clears the old text of a recycled view.
        if (StringUtils.notEmpty(item.getCreated_at())){
            tvTime.setText(item.getCreated_at());
        }else {
            tvTime.setText("");
        }

        // A blank amount shows as "0.00" rather than empty text, e.g. "" becomes "0.00" while
        // "12.50" is shown as is.
        tvAmount.setText(StringUtils.notEmpty(item.getAmount()) ? item.getAmount() :"0.00");

        ImageLoader.load(mContext ,item.getShare_img() ,R.drawable.placeholder_home_page_type1
        ,R.drawable.placeholder_home_page_type1 ,ivCover);

        // type 2 items are videos and show their duration
        if (item.getType() == 2){
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(item.getVideo_time());
        }else {
            // INVISIBLE rather than GONE keeps the duration view's space, so video and non-video
            // rows lay out the same way.
            tvDuration.setVisibility(View.INVISIBLE);
        }
    }
}

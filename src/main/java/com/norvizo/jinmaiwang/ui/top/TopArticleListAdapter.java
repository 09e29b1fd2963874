/*
 * Binds ranking articles into rows of a video-style list through the quick-adapter base class,
 * whose convert callback is passed on to setTopVideoDatas. Each row shows a title, price, cover, a
 * rank flag for the first three positions and a visit count.
 */
package com.norvizo.jinmaiwang.ui.top;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.TopArticleBean;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;

import java.util.List;

public class TopArticleListAdapter extends BaseQuickAdapter<TopArticleBean, BaseViewHolder> {

    public TopArticleListAdapter(List<TopArticleBean> data) {
        super(R.layout.item_article_list_video_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopArticleBean item) {
        setTopVideoDatas(helper, item);
    }

    /**
     * 上热榜视频列表子项
     */
    private void setTopVideoDatas(BaseViewHolder helper, TopArticleBean item) {
        TextView tvTitle = helper.getView(R.id.tv_article_list_title);
        TextView tvLabel = helper.getView(R.id.tv_article_list_label);
        TextView tvPrice = helper.getView(R.id.tv_article_list_price);
        ImageView ivCover = helper.getView(R.id.iv_article_list_video_cover);
        TextView tvDuration = helper.getView(R.id.tv_article_list_video_duration);
        ImageView ivHotFlag = helper.getView(R.id.iv_article_list_top_flag);
        TextView tvHotTimes = helper.getView(R.id.tv_article_list_top_total_times);
        //标题
        if (StringUtils.notEmpty(item.getTitle())) {
            // Read articles use the grey colour and unread ones the darker colour; the read flag
            // is set by the fragment from its local store of read ids.
            tvTitle.setTextColor(ContextCompat.getColor(mContext, item.isRead() ? R.color.color_999999 : R.color.color_4b4b4b));
            tvTitle.setText(item.getTitle());
        } else {
            // Cleared explicitly, because a recycled row would otherwise keep the previous item's
            // title.
            tvTitle.setText("");
        }
        //价格
        if (StringUtils.notEmpty(item.getPrice())) {
            // The price is inserted into a formatted string resource rather than shown raw.
            tvPrice.setText(mContext.getString(R.string.article_list_placeholder_price, item.getPrice()));
        } else {
            tvPrice.setText("");
        }
        //封面
        String cover = item.getShare_img();
        ImageLoader.load(mContext, cover, R.drawable.placeholder_home_page_type1, ivCover);
        // The flag shows only at adapter positions 0, 1 and 2, each with its own drawable. Hiding
        // it from position 3 onward stops a recycled row from keeping an old flag.
        ViewUtils.setVisibleOrGone(ivHotFlag, helper.getAdapterPosition() < 3);
        if (helper.getAdapterPosition() == 0) {
            ivHotFlag.setBackgroundResource(R.drawable.top_flag_1);
        }
        if (helper.getAdapterPosition() == 1) {
            ivHotFlag.setBackgroundResource(R.drawable.top_flag_2);
        }
        if (helper.getAdapterPosition() == 2) {
            ivHotFlag.setBackgroundResource(R.drawable.top_flag_3);
        }
        // An empty visit count falls back to the zero string resource, so the times placeholder
        // always receives a value.
        tvHotTimes.setText(mContext.getString(R.string.placeholder_times,
                StringUtils.notEmpty(item.getValid_visit()) ? item.getValid_visit() : mContext.getString(R.string.zero)));
    }

}

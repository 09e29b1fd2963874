/*
 * Binds article list items to one of seven row layouts in a RecyclerView through
 * BaseQuickAdapter's multi-type delegate. The page type given to the constructor drives both
 * steps. First, getItemType picks a layout from the page type, the item's article type and its
 * image count, and stores that choice on the item. Then convert dispatches on the holder's view
 * type to one binder per layout family. The binders share the same title, label and price
 * handling; on page 104 they also show rank badges and view totals, and page 102 ignores the read
 * flag when colouring titles.
 */
package com.norvizo.jinmaiwang.ui.articlelist;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.ArticleListBean;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;

import java.util.List;

/**
 * 文章列表
 */
public class ArticleListAdapter extends BaseQuickAdapter<ArticleListBean.ListBean, BaseViewHolder> {

    /**
     * View type ids. Each id is registered to a layout in the constructor and matched in convert,
     * so a new type needs both a registerItemType call and a case there.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMG_TEXT_1IMG_LARGE = 1;
    private static final int TYPE_IMG_TEXT_1IMG_SMALL = 2;
    private static final int TYPE_IMG_TEXT_3IMG = 3;
    private static final int TYPE_VIDEO_HOME = 4;
    private static final int TYPE_VIDEO_VIDEO = 5;
    private static final int TYPE_VIDEO_TOP = 6;
    /**
     * Page type from the constructor, read by the binders to choose title colours and to decide
     * whether the rank badge and total views appear.
     */
    private final int mPageType;

    public ArticleListAdapter(int pageType, List<ArticleListBean.ListBean> data) {
        super(data);
        mPageType = pageType;
        // The registrations below go to the delegate set here through getMultiTypeDelegate(), so
        // this call has to come first.
        setMultiTypeDelegate(new MultiTypeDelegate<ArticleListBean.ListBean>() {
            @Override
            protected int getItemType(ArticleListBean.ListBean item) {
                // Switches on the constructor argument, which holds the same value as mPageType.
                // Example: page 104 with article_type 1 and show_img_num 3 gives
                // TYPE_IMG_TEXT_3IMG, while page 101 or 103 gives TYPE_IMG_TEXT_1IMG_SMALL for
                // every item whatever its article type.
                switch (pageType) {
                    case 104:
                        // On page 104, article_type 1 is split by image count and article_type 2
                        // becomes a top video; any other article type leaves the item's stored
                        // type untouched.
                        switch (item.getArticle_type()) {
                            case 1:
                                // show_img_num 0 to 3 map to text, large single image, small
                                // single image and three images; any other count, such as 4, sets
                                // nothing.
                                switch (item.getShow_img_num()) {
                                    case 0:
                                        item.setItemType(TYPE_TEXT);
                                        break;
                                    case 1:
                                        item.setItemType(TYPE_IMG_TEXT_1IMG_LARGE);
                                        break;
                                    case 2:
                                        item.setItemType(TYPE_IMG_TEXT_1IMG_SMALL);
                                        break;
                                    case 3:
                                        item.setItemType(TYPE_IMG_TEXT_3IMG);
                                        break;
                                }
                                break;
                            case 2:
                                item.setItemType(TYPE_VIDEO_TOP);
                                break;
                        }
                        break;
                    case 101:
                    case 103:
                        item.setItemType(TYPE_IMG_TEXT_1IMG_SMALL);
                        break;
                    case 102:
                        item.setItemType(TYPE_VIDEO_VIDEO);
                        break;
                }

                // The type is read back from the item, so the choice is cached on it. When no case
                // above matched, whatever type the item already held is returned as is.
                return item.getItemType();
            }
        });
        // Each type id is tied to its own layout file; the binders below look up view ids that
        // belong to the layout registered for their type.
        getMultiTypeDelegate()
                .registerItemType(TYPE_TEXT, R.layout.item_article_list_text)
                .registerItemType(TYPE_IMG_TEXT_1IMG_LARGE, R.layout.item_article_list_img_text_1large)
                .registerItemType(TYPE_IMG_TEXT_1IMG_SMALL, R.layout.item_article_list_img_text_1small)
                .registerItemType(TYPE_IMG_TEXT_3IMG, R.layout.item_article_list_img_text_3)
                .registerItemType(TYPE_VIDEO_HOME, R.layout.item_article_list_video_home)
                .registerItemType(TYPE_VIDEO_VIDEO, R.layout.item_article_list_video_video)
                .registerItemType(TYPE_VIDEO_TOP, R.layout.item_article_list_video_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListBean.ListBean item) {
        // The holder's view type is the id getItemType returned for this row, so each binder only
        // touches views of its own layout. The two single-image types share one binder, and
        // TYPE_VIDEO_HOME and TYPE_VIDEO_VIDEO share setHomeVideoDatas.
        switch (helper.getItemViewType()) {
            case TYPE_TEXT:
                setTextDatas(helper, item);
                break;
            case TYPE_IMG_TEXT_1IMG_LARGE:
            case TYPE_IMG_TEXT_1IMG_SMALL:
                setImgText1ImgDatas(helper.getItemViewType(), helper, item);
                break;
            case TYPE_IMG_TEXT_3IMG:
                setImgText3ImgDatas(helper, item);
                break;
            case TYPE_VIDEO_HOME:
            case TYPE_VIDEO_VIDEO:
                setHomeVideoDatas(helper, item);
                break;
            case TYPE_VIDEO_TOP:
                setTopVideoDatas(helper, item);
                break;
        }
    }


    /**
     * 设置纯文字布局数据
     */
    private void setTextDatas(BaseViewHolder helper, ArticleListBean.ListBean item) {
        // getView resolves each id inside this holder's inflated text layout; the rank views
        // fetched here are hidden below on pages other than 104.
        TextView tvTitle = helper.getView(R.id.tv_article_list_title);
        TextView tvLabel = helper.getView(R.id.tv_article_list_label);
        TextView tvAmount = helper.getView(R.id.tv_article_list_price);

        ImageView ivTopFlag = helper.getView(R.id.iv_article_list_top_flag);
        TextView tvTotal = helper.getView(R.id.tv_article_list_top_total);
        TextView tvTotalTime = helper.getView(R.id.tv_article_list_top_total_times);

        // The title colour and text are only set when the title is non-empty; an empty title
        // blanks the view, so a recycled view does not keep the previous item's title.
        if (StringUtils.notEmpty(item.getTitle())) {
            int color;
            // On page 102 the title is always color_4b4b4b; on other pages read items are greyed
            // with color_999999 and unread ones use color_4b4b4b.
            if (mPageType == 102) {
                color = R.color.color_4b4b4b;
            } else {
                color = item.isRead() ? R.color.color_999999 : R.color.color_4b4b4b;
            }
            tvTitle.setTextColor(ContextCompat.getColor(mContext, color));
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }
        // With no tag name the label is set to GONE, so it takes no space. When there is one,
        // VISIBLE is set explicitly because a recycled holder may have hidden it for an earlier
        // item.
        if (StringUtils.notEmpty(item.getTagsName())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getTagsName());
        } else {
            tvLabel.setVisibility(View.GONE);
        }
        // The price is formatted into a string resource and passed through Html.fromHtml, so
        // markup in that resource is rendered as styling instead of shown as text. The
        // single-image binder formats the same resource without Html.fromHtml.
        tvAmount.setText(Html.fromHtml(mContext.getString(R.string.article_list_placeholder_price, item.getPrice())));

        if (mPageType == 104) {
            // Rank badges are only shown on page 104. Positions 0, 1 and 2 get badges 1, 2 and 3;
            // from position 3 on, only the visibility flag passed to setVisibleOrGone changes and no
            // background is set.
            boolean visible = helper.getAdapterPosition() < 3;
            ViewUtils.setVisibleOrGone(ivTopFlag, visible);
            if (helper.getAdapterPosition() == 0) {
                ivTopFlag.setBackgroundResource(R.drawable.top_flag_1);
            }
            if (helper.getAdapterPosition() == 1) {
                ivTopFlag.setBackgroundResource(R.drawable.top_flag_2);
            }
            if (helper.getAdapterPosition() == 2) {
                ivTopFlag.setBackgroundResource(R.drawable.top_flag_3);
            }

            // Page 104 shows the total label and its count. An empty or null total_times falls
            // back to the zero string resource, which is then formatted through placeholder_times.
            tvTotal.setVisibility(View.VISIBLE);
            tvTotalTime.setVisibility(View.VISIBLE);
            tvTotalTime.setText(mContext.getString(R.string.placeholder_times,
                    StringUtils.notEmpty(item.getTotal_times()) ? item.getTotal_times() : mContext.getString(R.string.zero)));
        } else {
            // On every other page the badge and both total views are set to GONE, leaving only
            // title, label and price in the row.
            ivTopFlag.setVisibility(View.GONE);
            tvTotal.setVisibility(View.GONE);
            tvTotalTime.setVisibility(View.GONE);
        }

    }

    /**
     * 设置图文1图布局数据
     */
    private void setImgText1ImgDatas(int itemViewType, BaseViewHolder helper, ArticleListBean.ListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_article_list_title);
        ImageView ivImage = helper.getView(R.id.iv_article_list_image);
        TextView tvLabel = helper.getView(R.id.tv_article_list_label);
        TextView tvAmount = helper.getView(R.id.tv_article_list_price);
        TextView tvPaidTime = helper.getView(R.id.tv_article_list_share);

        ImageView ivTopFlag = helper.getView(R.id.iv_article_list_top_flag);
        TextView tvTotal = helper.getView(R.id.tv_article_list_top_total);
        TextView tvTotalTime = helper.getView(R.id.tv_article_list_top_total_times);

        if (StringUtils.notEmpty(item.getTitle())) {
            int color;
            if (mPageType == 102) {
                color = R.color.color_4b4b4b;
            } else {
                color = item.isRead() ? R.color.color_999999 : R.color.color_4b4b4b;
            }
            tvTitle.setTextColor(ContextCompat.getColor(mContext, color));
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }
        // share_img is loaded into the single image with placeholder_home_page_type1 shown while
        // it loads. Both the large and the small single-image layouts use iv_article_list_image,
        // so one call serves both.
        ImageLoader.load(mContext, item.getShare_img(), R.drawable.placeholder_home_page_type1, ivImage);
        if (StringUtils.notEmpty(item.getTagsName())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getTagsName());
        } else {
            tvLabel.setVisibility(View.GONE);
        }

        // Here the price string is set as plain text. read_times_w is then formatted through
        // article_list_paid_amount into the share view.
        tvAmount.setText(mContext.getString(R.string.article_list_placeholder_price, item.getPrice()));
        tvPaidTime.setText(mContext.getString(R.string.article_list_paid_amount, item.getRead_times_w()));

        // Same rank handling as setTextDatas: badges for adapter positions 0 to 2, and the total
        // views on page 104 only.
        if (mPageType == 104) {
            boolean visible = helper.getAdapterPosition() < 3;
            ViewUtils.setVisibleOrGone(ivTopFlag, visible);
            if (helper.getAdapterPosition() == 0) {
                ivTopFlag.setBackgroundResource(R.drawable.top_flag_1);
            }
            if (helper.getAdapterPosition() == 1) {
                ivTopFlag.setBackgroundResource(R.drawable.top_flag_2);
            }
            if (helper.getAdapterPosition() == 2) {
                ivTopFlag.setBackgroundResource(R.drawable.top_flag_3);
            }

            tvTotal.setVisibility(View.VISIBLE);
            tvTotalTime.setVisibility(View.VISIBLE);
            tvTotalTime.setText(mContext.getString(R.string.placeholder_times,
                    StringUtils.notEmpty(item.getTotal_times()) ? item.getTotal_times() : mContext.getString(R.string.zero)));
        } else {
            ivTopFlag.setVisibility(View.GONE);
            tvTotal.setVisibility(View.GONE);
            tvTotalTime.setVisibility(View.GONE);
        }

    }

    /**
     * 设置图文3图布局数据
     */
    private void setImgText3ImgDatas(BaseViewHolder helper, ArticleListBean.ListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_article_list_title);
        ImageView ivImage1 = helper.getView(R.id.iv_article_list_image1);
        ImageView ivImage2 = helper.getView(R.id.iv_article_list_image2);
        ImageView ivImage3 = helper.getView(R.id.iv_article_list_image3);
        TextView tvLabel = helper.getView(R.id.tv_article_list_label);
        TextView tvAmount = helper.getView(R.id.tv_article_list_price);

        ImageView ivTopFlag = helper.getView(R.id.iv_article_list_top_flag);
        TextView tvTotal = helper.getView(R.id.tv_article_list_top_total);
        TextView tvTotalTime = helper.getView(R.id.tv_article_list_top_total_times);

        if (StringUtils.notEmpty(item.getTitle())) {
            int color;
            if (mPageType == 102) {
                color = R.color.color_4b4b4b;
            } else {
                color = item.isRead() ? R.color.color_999999 : R.color.color_4b4b4b;
            }
            tvTitle.setTextColor(ContextCompat.getColor(mContext, color));
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }
        // Images are filled in order from item.getImg(). Example: a list of two urls loads image1
        // and image2, and image3 gets no load call. An empty or null list loads none of them.
        List<String> imgList = item.getImg();
        if (ListUtils.notEmpty(imgList)) {
            ImageLoader.load(mContext, imgList.get(0), R.drawable.placeholder_home_page_type1, ivImage1);
        }
        // The size checks keep get(1) and get(2) from running past the end of a shorter list.
        if (ListUtils.notEmpty(imgList) && imgList.size() > 1) {
            ImageLoader.load(mContext, imgList.get(1), R.drawable.placeholder_home_page_type1, ivImage2);
        }
        if (ListUtils.notEmpty(imgList) && imgList.size() > 2) {
            ImageLoader.load(mContext, imgList.get(2), R.drawable.placeholder_home_page_type1, ivImage3);
        }
        if (StringUtils.notEmpty(item.getTagsName())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getTagsName());
        } else {
            tvLabel.setVisibility(View.GONE);
        }

        tvAmount.setText(Html.fromHtml(mContext.getString(R.string.article_list_placeholder_price, item.getPrice())));

        if (mPageType == 104) {
            boolean visible = helper.getAdapterPosition() < 3;
            ViewUtils.setVisibleOrGone(ivTopFlag, visible);
            if (helper.getAdapterPosition() == 0) {
                ivTopFlag.setBackgroundResource(R.drawable.top_flag_1);
            }
            if (helper.getAdapterPosition() == 1) {
                ivTopFlag.setBackgroundResource(R.drawable.top_flag_2);
            }
            if (helper.getAdapterPosition() == 2) {
                ivTopFlag.setBackgroundResource(R.drawable.top_flag_3);
            }

            tvTotal.setVisibility(View.VISIBLE);
            tvTotalTime.setVisibility(View.VISIBLE);
            tvTotalTime.setText(mContext.getString(R.string.placeholder_times,
                    StringUtils.notEmpty(item.getTotal_times()) ? item.getTotal_times() : mContext.getString(R.string.zero)));
        } else {
            ivTopFlag.setVisibility(View.GONE);
            tvTotal.setVisibility(View.GONE);
            tvTotalTime.setVisibility(View.GONE);
        }

    }

    /**
     * 设置首页/视频宫格布局数据
     */
    private void setHomeVideoDatas(BaseViewHolder helper, ArticleListBean.ListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_article_list_title);
        ImageView ivCover = helper.getView(R.id.iv_article_list_video_cover);
        // Mask view laid over the cover image; it is only hidden from the image loader's callback
        // below.
        View tvCover = helper.getView(R.id.tv_cover_mask);
        TextView tvTime = helper.getView(R.id.tv_article_list_video_duration);
        TextView tvLabel = helper.getView(R.id.tv_article_list_label);
        TextView tvAmount = helper.getView(R.id.tv_article_list_price);
        TextView tvPaidTime = helper.getView(R.id.tv_article_list_share);

        if (StringUtils.notEmpty(item.getTitle())) {
            // On page 102 the title is white and ignores the read flag. Elsewhere, read items are
            // greyed as in the other binders.
            if (mPageType != 102) {
                int color = item.isRead() ? R.color.color_999999 : R.color.color_4b4b4b;
                tvTitle.setTextColor(ContextCompat.getColor(mContext, color));
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }

        // the mask is hidden once the cover that is still bound to this view has loaded
        ivCover.setTag(item.getShare_img());
        // The mask is made visible before every load, so it covers the image until the callback
        // for this exact url hides it.
        tvCover.setVisibility(View.VISIBLE);
        // This loader overload takes a completion callback instead of a placeholder. The tag check
        // stops a load that finishes after the holder was rebound from hiding the new item's mask.
        // Example: a holder is bound to item A and then rebound to item B. When A's image
        // completes, the tag already holds B's url, the comparison fails and the mask stays.
        ImageLoader.load(mContext, item.getShare_img(), ivCover, () -> {
            if (ivCover.getTag() != null && ivCover.getTag().toString().equals(item.getShare_img())) {
                tvCover.setVisibility(View.GONE);
            }
        });

        // The duration is only written when video_time is non-empty; otherwise the view keeps the
        // text it already had.
        if (StringUtils.notEmpty(item.getVideo_time())) {
            tvTime.setText(item.getVideo_time());
        }
        if (StringUtils.notEmpty(item.getTagsName())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getTagsName());
        } else {
            tvLabel.setVisibility(View.GONE);
        }
        // The price is only written when it is non-empty; otherwise the view is blanked, so a
        // recycled view does not keep the old price.
        if (StringUtils.notEmpty(item.getPrice())) {
            tvAmount.setText(mContext.getString(R.string.article_list_placeholder_price, item.getPrice()));
        } else {
            tvAmount.setText("");
        }
        // read_times_w is formatted through article_list_paid_amount into the share view with no
        // empty check, unlike the price above.
        tvPaidTime.setText(mContext.getString(R.string.article_list_paid_amount, item.getRead_times_w()));
    }

    /**
     * 设置首页TOP视频横排布局数据
     */
    private void setTopVideoDatas(BaseViewHolder helper, ArticleListBean.ListBean item) {

        TextView tvTitle = helper.getView(R.id.tv_article_list_title);
        TextView tvLabel = helper.getView(R.id.tv_article_list_label);
        TextView tvAmount = helper.getView(R.id.tv_article_list_price);
        ImageView ivCover = helper.getView(R.id.iv_article_list_video_cover);
        TextView tvDuration = helper.getView(R.id.tv_article_list_video_duration);

        ImageView ivTopFlag = helper.getView(R.id.iv_article_list_top_flag);
        TextView tvTotalTime = helper.getView(R.id.tv_article_list_top_total_times);

        if (StringUtils.notEmpty(item.getTitle())) {
            int color;
            if (mPageType == 102) {
                color = R.color.color_4b4b4b;
            } else {
                color = item.isRead() ? R.color.color_999999 : R.color.color_4b4b4b;
            }
            tvTitle.setTextColor(ContextCompat.getColor(mContext, color));
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }

        if (StringUtils.notEmpty(item.getTagsName())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getTagsName());
        } else {
            tvLabel.setVisibility(View.GONE);
        }

        if (StringUtils.notEmpty(item.getPrice())) {
            tvAmount.setText(Html.fromHtml(mContext.getString(R.string.article_list_placeholder_price, item.getPrice())));
        } else {
            tvAmount.setText("");
        }

        // Top videos take their cover from the first entry of img, not from share_img as the grid
        // layout does. With an empty list no load is started.
        List<String> img = item.getImg();
        if (ListUtils.notEmpty(img)) {
            ImageLoader.load(mContext, img.get(0), R.drawable.placeholder_home_page_type1, ivCover);
        }
        if (StringUtils.notEmpty(item.getVideo_time())) {
            tvDuration.setText(item.getVideo_time());
        }

        // This binder applies rank badges on every page, because getItemType only assigns
        // TYPE_VIDEO_TOP on page 104. Positions 0, 1 and 2 get badges 1, 2 and 3.
        boolean visible = helper.getAdapterPosition() < 3;
        ViewUtils.setVisibleOrGone(ivTopFlag, visible);
        if (helper.getAdapterPosition() == 0) {
            ivTopFlag.setBackgroundResource(R.drawable.top_flag_1);
        }
        if (helper.getAdapterPosition() == 1) {
            ivTopFlag.setBackgroundResource(R.drawable.top_flag_2);
        }
        if (helper.getAdapterPosition() == 2) {
            ivTopFlag.setBackgroundResource(R.drawable.top_flag_3);
        }
        // The total count is always written, with the zero string as fallback. This binder sets no
        // visibility on tvTotalTime, so it stays as it is.
        tvTotalTime.setText(mContext.getString(R.string.placeholder_times,
                StringUtils.notEmpty(item.getTotal_times()) ? item.getTotal_times() : mContext.getString(R.string.zero)));
    }

}

/*
 * Binds each UploadHistoryBean to a row of activity_upload_history_item: title, price, cover image
 * and a status label. The label's text, color and icon, and the title's opacity, depend on the
 * item's state. convert stores the row's normal block, audit-fail text and reason text in fields,
 * and setNormalStatus reads those fields, so setNormalStatus only works after those assignments in
 * the same convert call. Rows are reused, so each branch sets every property it touches and no
 * value carries over from a previous item.
 */
package com.norvizo.jinmaiwang.ui.uploadhistory;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.UploadHistoryBean;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.StringUtils;

import java.util.List;

public class UploadHistoryAdapter extends BaseQuickAdapter<UploadHistoryBean, BaseViewHolder> {

    /**
     * Hold the views of the row being bound right now; each convert call replaces them.
     */
    private TextView tvAuditFail;
    private TextView tvReason;
    private ConstraintLayout clNormal;

    public UploadHistoryAdapter(List<UploadHistoryBean> datas) {
        super(R.layout.activity_upload_history_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadHistoryBean item) {
        TextView tvTitle = helper.getView(R.id.tv_upload_history_title);
        TextView tvPrice = helper.getView(R.id.tv_upload_history_price);
        ImageView ivImage = helper.getView(R.id.iv_upload_history_image);
        TextView tvStatus = helper.getView(R.id.tv_upload_history_status);
        clNormal = helper.getView(R.id.cl_upload_history_normal);
        tvAuditFail = helper.getView(R.id.tv_upload_history_audit_fail);
        CardView cvImage = helper.getView(R.id.cv_upload_history_image);
        tvReason = helper.getView(R.id.tv_upload_history_reason);

        // With an empty title or price, the view is blanked, so a reused row shows nothing of the
        // previous item.
        if (StringUtils.notEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }

        if (StringUtils.notEmpty(item.getPrice())) {
            // The price is put into a string resource and parsed as HTML, so any markup in that
            // resource styles the displayed price.
            tvPrice.setText(Html.fromHtml(mContext.getString(R.string.article_list_placeholder_price, item.getPrice())));
        } else {
            tvPrice.setText("");
        }

        ImageLoader.load(mContext, item.getShare_img(), ivImage);

        Resources resources = mContext.getResources();

        // State 3, 1 and 2 each pick a text, color and icon; any other state shows as unpublished.
        if (item.getState() == 3) {
            setNormalStatus(true);
            // Opacity is set in every branch because state 2 and unknown states set it to 0.5, and
            // a reused row would otherwise keep that value.
            tvTitle.setAlpha(1f);

            tvStatus.setText(mContext.getString(R.string.upload_history_status_1));
            tvStatus.setTextColor(resources.getColor(R.color.color_ff9900));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.upload_status_1), null, null, null);

        } else if (item.getState() == 1) {
            setNormalStatus(true);
            tvTitle.setAlpha(1f);

            tvStatus.setText(mContext.getString(R.string.upload_history_status_2));
            tvStatus.setTextColor(resources.getColor(R.color.color_0db807));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.upload_status_2), null, null, null);

        } else if (item.getState() == 2) {
            setNormalStatus(true);
            tvTitle.setAlpha(0.5f);

            tvStatus.setText(mContext.getString(R.string.upload_history_status_3));
            tvStatus.setTextColor(resources.getColor(R.color.color_ff483c));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.upload_status_3), null, null, null);

        } else {
            setNormalStatus(true);
            tvTitle.setAlpha(0.5f);

            tvStatus.setText("未发布");
            tvStatus.setTextColor(resources.getColor(R.color.color_ff9900));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.upload_status_1), null, null, null);

        }
    }

    /**
     * true shows the normal block and hides the audit-fail text and the reason; false does the
     * reverse. Works on the fields set earlier in convert.
     */
    private void setNormalStatus(boolean isNormal) {
        if (isNormal) {
            clNormal.setVisibility(View.VISIBLE);
            tvAuditFail.setVisibility(View.GONE);
            tvReason.setVisibility(View.GONE);
        } else {
            clNormal.setVisibility(View.GONE);
            tvAuditFail.setVisibility(View.VISIBLE);
            tvReason.setVisibility(View.VISIBLE);
        }
    }

}

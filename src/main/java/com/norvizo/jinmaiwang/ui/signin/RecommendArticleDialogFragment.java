/*
 * Shows a dialog that cannot be cancelled and lists up to three recommended articles, each with a
 * title, a price and a share button, plus close and view-more controls. actionShow puts the list
 * into the fragment arguments and attaches the listener before showing. onCreateDialog reads the
 * list back and fills the fixed slots in order, storing each article's id as the tag of its share
 * button. onClick always dismisses first, then reports either a share with that tag id or a
 * view-more to the listener.
 */
package com.norvizo.jinmaiwang.ui.signin;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseDialogFragment;
import com.norvizo.jinmaiwang.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.jinmaiwang.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: Sign in recommendation article dialog fragment
 */
public class RecommendArticleDialogFragment extends BaseDialogFragment implements
        View.OnClickListener {
    /**
     * Receives share and view-more clicks; it is held only in this field and not in the arguments,
     * so every use is null-checked and the dialog still closes when it is absent.
     */
    private OnClickListener mOnClickListener;

    /**
     * new RecommendArticleDialogFragment instance, and show dialog fragment
     *
     * @param fm     FragmentManager
     * @param bean   data
     * @param onClickListener onClickListener
     */
    public static void actionShow(FragmentManager fm, List<SignInIsShowRecommedArticleDialogBean.ListBean> bean, OnClickListener onClickListener) {
        // The list goes into the arguments rather than a field so that onCreateDialog can read it
        // through getArguments().
        RecommendArticleDialogFragment dialog = new RecommendArticleDialogFragment();
        Bundle bundle = new Bundle();
        // The raw cast requires the passed list to be an ArrayList at runtime, because
        // putParcelableArrayList accepts only that type.
        bundle.putParcelableArrayList("recommend_article", (ArrayList)bean);
        dialog.setArguments(bundle);
        dialog.setOnClickListener(onClickListener);
        dialog.show(fm, null);
    }

    /**
     * Builds the view, wires all five clickable views to this fragment, and binds the article data
     * before wrapping everything in an AlertDialog with the custom style.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View view = View.inflate(mActivity, R.layout.dialog_fragment_recommend_article, null);
        TextView tvArticle1Title = view.findViewById(R.id.tv_recommend_article_1_title);
        TextView tvArticle1Price = view.findViewById(R.id.tv_recommend_article_1_price);
        TextView tvArticle1Share = view.findViewById(R.id.tv_recommend_article_1_share);
        TextView tvArticle2Title = view.findViewById(R.id.tv_recommend_article_2_title);
        TextView tvArticle2Price = view.findViewById(R.id.tv_recommend_article_2_price);
        TextView tvArticle2Share = view.findViewById(R.id.tv_recommend_article_2_share);
        TextView tvArticle3Title = view.findViewById(R.id.tv_recommend_article_3_title);
        TextView tvArticle3Price = view.findViewById(R.id.tv_recommend_article_3_price);
        TextView tvArticle3Share = view.findViewById(R.id.tv_recommend_article_3_share);
        TextView tvViewMore = view.findViewById(R.id.tv_recommend_article_view_more);
        ImageView ivClose = view.findViewById(R.id.iv_recommend_article_close);

        // Each clickable view shares this single listener, and onClick tells them apart by view
        // id.
        tvArticle1Share.setOnClickListener(this);
        tvArticle2Share.setOnClickListener(this);
        tvArticle3Share.setOnClickListener(this);
        tvViewMore.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Arguments or data may be missing; the slots then keep their layout defaults and the
        // share buttons carry no tag.
        if (getArguments() != null) {
            ArrayList<SignInIsShowRecommedArticleDialogBean.ListBean> data = getArguments().getParcelableArrayList("recommend_article");
            if (ListUtils.notEmpty(data)) {
                // Slots are filled by index, so a list of two fills slots 1 and 2 and leaves slot
                // 3 untouched, and any entries past the third are ignored.
                if (data.size() >= 1) {
                    tvArticle1Title.setText(data.get(0).getTitle());
                    tvArticle1Price.setText(data.get(0).getPrice());
                    // The id is kept as the view tag so that onClick can recover which article was
                    // chosen without holding the list itself.
                    tvArticle1Share.setTag(data.get(0).getId());
                }
                if (data.size() >= 2) {
                    tvArticle2Title.setText(data.get(1).getTitle());
                    tvArticle2Price.setText(data.get(1).getPrice());
                    tvArticle2Share.setTag(data.get(1).getId());
                }
                if (data.size() >= 3) {
                    tvArticle3Title.setText(data.get(2).getTitle());
                    tvArticle3Price.setText(data.get(2).getPrice());
                    tvArticle3Share.setTag(data.get(2).getId());
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // With both flags off, the back key and outside touches do not close the dialog, so it
        // closes only through the close, share or view-more buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Every handled button dismisses the dialog before notifying the listener, so the listener's
     * work starts only after the dialog is gone.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_recommend_article_close:
                dismiss();
                break;
            case R.id.tv_recommend_article_1_share:
            case R.id.tv_recommend_article_2_share:
            case R.id.tv_recommend_article_3_share:
                dismiss();
                // A share button whose slot received no data has no Integer tag; tapping it only
                // dismisses the dialog and reports nothing.
                if (v.getTag() instanceof Integer) {
                    Integer tag = (Integer) v.getTag();
                    if (mOnClickListener != null) {
                        mOnClickListener.onShareClick(tag);
                    }
                }
                break;
            case R.id.tv_recommend_article_view_more:
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onViewMoreClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before the dialog is shown to receive callbacks; actionShow does this.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Callback contract: onShareClick gets the article id stored in the tapped button's tag, and
     * onViewMoreClick takes no arguments.
     */
    public interface OnClickListener {
        void onShareClick(int id);

        void onViewMoreClick();
    }
}

/*
 * Shows the same two-button dialog layout as CommonDialogFragment, but it can report either button
 * through its own callback interface. Every actionShow overload funnels into the seven-argument
 * one, which packs the texts into the arguments bundle and stores both listeners before showing.
 * onCreateDialog rebuilds the views from the bundle. onClick dismisses first and then calls
 * whichever listener matches the button. The setters are private, so listeners can be attached
 * only through actionShow.
 */
package com.norvizo.jinmaiwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseDialogFragment;
import com.norvizo.jinmaiwang.util.StringUtils;

public class CommonDialogFragment2 extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Called after the positive button dismisses the dialog; null means the button only closes it.
     */
    private OnPositiveClickListener mOnPositiveClickListener;
    /**
     * Called after the negative button dismisses the dialog; the overloads without a negative
     * listener leave it null.
     */
    private OnNegativeClickListener mOnNegativeClickListener;

    public static void actionShow(FragmentManager fragmentManager, String title, String negative,
                                  String positive, OnPositiveClickListener positiveListener) {
        // No subtitle and no negative listener, so the dialog shows the title only and the
        // negative button just closes.
        actionShow(fragmentManager, title, null, negative, positive, null, positiveListener);
    }

    public static void actionShow(FragmentManager fragmentManager, String title, String negative,
                                  String positive, OnNegativeClickListener negativeListener, OnPositiveClickListener positiveListener) {
        // Same as the first overload but also reports the negative button; the subtitle stays
        // hidden.
        actionShow(fragmentManager, title, null, negative, positive, negativeListener, positiveListener);
    }

    public static void actionShow(FragmentManager fragmentManager, String title, String subTitle,
                                  String negative, String positive, OnPositiveClickListener positiveListener) {
        // Keeps the subtitle but drops the negative listener.
        actionShow(fragmentManager, title, subTitle, negative, positive, null, positiveListener);
    }

    public static void actionShow(FragmentManager fragmentManager, String title, String subTitle,
                                  String negative, String positive, OnNegativeClickListener negativeListener,
                                  OnPositiveClickListener positiveListener) {
        // Target of all overloads; any argument may be null, and null texts simply leave the views
        // empty.
        CommonDialogFragment2 dialogFragment = new CommonDialogFragment2();
        Bundle args = new Bundle();
        args.putString("common_dialog_title", title);
        args.putString("common_dialog_subtitle", subTitle);
        args.putString("common_dialog_negative", negative);
        args.putString("common_dialog_positive", positive);
        dialogFragment.setArguments(args);
        // The listeners are stored before show so they are in place before any click can happen.
        dialogFragment.setOnNegativeClickListener(negativeListener);
        dialogFragment.setOnPositiveClickListener(positiveListener);
        dialogFragment.show(fragmentManager, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = View.inflate(mActivity, R.layout.dialog_fragment_common, null);
        TextView tvTitle = view.findViewById(R.id.tv_common_dialog_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_common_dialog_subtitle);
        TextView tvNegative = view.findViewById(R.id.tv_common_dialog_negative);
        TextView tvPositive = view.findViewById(R.id.tv_common_dialog_positive);

        tvNegative.setOnClickListener(this);
        tvPositive.setOnClickListener(this);

        // Argument keys are the same as those written in actionShow; a missing bundle leaves the
        // layout defaults.
        Bundle args = getArguments();
        if (args != null) {
            String title = args.getString("common_dialog_title");
            String subTitle = args.getString("common_dialog_subtitle");
            String negative = args.getString("common_dialog_negative");
            String positive = args.getString("common_dialog_positive");

            tvTitle.setText(title);
            // An empty or null subtitle collapses its view with GONE.
            if (StringUtils.notEmpty(subTitle)) {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(subTitle);
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
            tvNegative.setText(negative);
            tvPositive.setText(positive);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,R.style.dialog_style_custom);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Only the outside-tap dismissal is switched off here.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_dialog_negative:
                dismiss();
                // The null check covers overloads that pass no negative listener.
                if (mOnNegativeClickListener != null) {
                    mOnNegativeClickListener.onClick();
                }
                break;
            case R.id.tv_common_dialog_positive:
                // Dismissing before the callback lets the positive listener start new UI without
                // this dialog still on top.
                dismiss();
                if (mOnPositiveClickListener != null) {
                    mOnPositiveClickListener.onClick();
                }
                break;
        }
    }

    /**
     * Private, so only actionShow can attach the positive callback.
     */
    private void setOnPositiveClickListener(OnPositiveClickListener onClickListener) {
        this.mOnPositiveClickListener = onClickListener;
    }

    private void setOnNegativeClickListener(OnNegativeClickListener onNegativeClickListener) {
        this.mOnNegativeClickListener = onNegativeClickListener;
    }

    /**
     * There are two separate single-method interfaces, so the parameter type alone tells the
     * overloads apart and each button can get its own lambda.
     */
    public interface OnPositiveClickListener {
        void onClick();
    }

    public interface OnNegativeClickListener {
        void onClick();
    }
}

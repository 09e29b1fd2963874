/*
 * Shows a two-button confirmation dialog whose title, optional subtitle and button labels travel
 * in the fragment's arguments bundle, while the positive callback is kept in a field set before
 * showing. actionShow builds the bundle, attaches the listener and shows the fragment.
 * onCreateDialog reads the bundle back, fills the inflated layout and wraps it in an AlertDialog.
 * Either button dismisses the dialog, and only the positive one reports back through the listener.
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

public class CommonDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Positive-button callback; it may be null, and then the positive button only dismisses.
     */
    private OnClickListener mOnClickListener;

    public static void actionShow(FragmentManager fragmentManager, String title, String negative,
                                  String positive, OnClickListener listener) {
        // Passes a null subtitle, which onCreateDialog treats as empty, so the subtitle view is
        // hidden.
        actionShow(fragmentManager, title, null, negative, positive, listener);
    }

    public static void actionShow(FragmentManager fragmentManager, String title, String subTitle,
                                  String negative, String positive, OnClickListener listener) {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreateDialog, or the views stay at their
        // layout defaults.
        args.putString("common_dialog_title", title);
        args.putString("common_dialog_subtitle", subTitle);
        args.putString("common_dialog_negative", negative);
        args.putString("common_dialog_positive", positive);
        dialogFragment.setArguments(args);
        dialogFragment.setOnClickListener(listener);
        // The null tag means the fragment cannot be looked up by tag, and repeated calls stack
        // separate dialogs.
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

        Bundle args = getArguments();
        // Without arguments every text view keeps whatever the layout defines.
        if (args != null) {
            String title = args.getString("common_dialog_title");
            String subTitle = args.getString("common_dialog_subtitle");
            String negative = args.getString("common_dialog_negative");
            String positive = args.getString("common_dialog_positive");

            tvTitle.setText(title);
            // GONE rather than INVISIBLE, so an empty or null subtitle takes up no space.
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
        // Taps outside the dialog are ignored, so it closes only through a button or the
        // fragment's own cancel handling.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_dialog_negative:
                // The negative button only closes the dialog and calls nothing.
                dismiss();
                break;
            case R.id.tv_common_dialog_positive:
                // Dismiss comes before the callback, so the listener runs after the close has been
                // requested and can safely open another dialog.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onPositiveClick();
                }
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onPositiveClick();
    }
}

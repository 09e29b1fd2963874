/*
 * Shows a poster image in a dialog that closes when touched outside it. actionShow builds the
 * fragment through newInstance, which stores the image path in the arguments bundle, then attaches
 * the click callback and shows it. onCreateDialog reads that path back, loads it into the poster
 * view and routes both image views to onClick. The close icon only dismisses. The poster dismisses
 * and then notifies the callback.
 */
package com.norvizo.jinmaiwang.ui.mainhome;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseDialogFragment;
import com.norvizo.jinmaiwang.util.ImageLoader;

public class ActivityDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Held only in this field, not in the arguments bundle. When null, a poster tap still
     * dismisses but nothing else happens.
     */
    private OnClickListener mOnClickListener;

    public static void actionShow(FragmentManager fragmentManager, String posterImagePath,
                                  OnClickListener onClickListener) {
        ActivityDialogFragment activityDialogFragment = ActivityDialogFragment.newInstance(posterImagePath);
        // Attached before show, so the listener is in place before the user can tap the poster.
        activityDialogFragment.setOnClickListener(onClickListener);
        activityDialogFragment.show(fragmentManager, null);
    }

    public static ActivityDialogFragment newInstance(String posterImagePath) {
        ActivityDialogFragment fragment = new ActivityDialogFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in onCreateDialog, or the poster stays blank.
        bundle.putString("poster_img_url", posterImagePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View dialogView = View.inflate(mActivity, R.layout.dialog_fragment_home_activity, null);
        ImageView ivPoster = dialogView.findViewById(R.id.iv_poster);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        ivPoster.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Without arguments the poster is not loaded, but the dialog and its close button still
        // work.
        if (getArguments() != null) {
            String posterImagePath = getArguments().getString("poster_img_url");
            ImageLoader.load(mActivity, posterImagePath, ivPoster);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_poster:
                // Dismissal runs first, so the callback runs with the dialog already closing.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                break;
            default:
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick();
    }
}

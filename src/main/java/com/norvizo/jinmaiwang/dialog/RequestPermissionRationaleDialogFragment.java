/*
 * Builds a two-button alert that explains a permission request and reports the pressed button to a
 * listener set through setOnClickListener. Each button closes the dialog first. It then calls the
 * matching listener method if a listener is present.
 */
package com.norvizo.jinmaiwang.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseDialogFragment;

public class RequestPermissionRationaleDialogFragment extends BaseDialogFragment {

    /**
     * Kept only as a field, not in the arguments, so after the fragment is recreated it is null
     * until set again; the buttons then just close the dialog.
     */
    private OnClickListener mOnClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.dialog_request_permission_rationale_title)
                .setMessage(R.string.dialog_request_permission_rationale_message)
                .setNegativeButton(R.string.dialog_request_permission_rationale_negative_text,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                if (mOnClickListener != null) {
                                    mOnClickListener.onNegativeClick();
                                }
                            }
                        })
                .setPositiveButton(R.string.dialog_request_permission_rationale_positive_text,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                if (mOnClickListener != null) {
                                    mOnClickListener.onPositiveClick();
                                }
                            }
                        });
        AlertDialog dialog = builder.create();
        // Only outside taps are blocked. No cancel listener is set here, so a back press that
        // cancels the dialog calls neither listener method.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onNegativeClick();
        void onPositiveClick();
    }
}

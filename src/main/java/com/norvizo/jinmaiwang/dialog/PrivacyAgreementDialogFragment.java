/*
 * Shows the privacy-agreement prompt that a caller creates, gives a listener and shows itself,
 * since there is no actionShow here. Two content lines open the user agreement and the privacy
 * policy. Agree dismisses the dialog, stores false under the show flag and notifies the listener.
 * "Do not use" only shows a toast and keeps the dialog open.
 */
package com.norvizo.jinmaiwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseDialogFragment;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.SpUtils;
import com.norvizo.jinmaiwang.util.ToastUtil;

public class PrivacyAgreementDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    /**
     * Set by the caller before showing; it may stay null, and then agreeing only dismisses and
     * saves the flag.
     */
    private OnClickListener mOnClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_privacy_agreement,null);
        TextView tvContent3 = view.findViewById(R.id.tv_privacy_agreement_content3);
        TextView tvContent5 = view.findViewById(R.id.tv_privacy_agreement_content5);
        TextView tvAgree = view.findViewById(R.id.tv_privacy_agreement_agree);
        TextView tvNotUse = view.findViewById(R.id.tv_privacy_agreement_not_use);

        tvContent3.setOnClickListener(this);
        tvContent5.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvNotUse.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,R.style.dialog_style_custom);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        // Outside taps cannot dismiss the prompt, so the buttons are the way out.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_privacy_agreement_content3:
                // The link handlers leave the dialog open, so the user comes back to it after
                // reading.
                ActivityManagers.startUserAgreement(mActivity);
                break;
            case R.id.tv_privacy_agreement_content5:
                ActivityManagers.startPrivacyPolicy(mActivity);
                break;
            case R.id.tv_privacy_agreement_agree:
                dismiss();
                // The flag is written before the callback, so the listener already sees the stored
                // value.
                SpUtils.saveBoolean(mActivity,"is_show_privacy_agreement",false);
                if (mOnClickListener != null) {
                    mOnClickListener.onAgreeClick();
                }
                break;
            case R.id.tv_privacy_agreement_not_use:
                // This only shows a toast and leaves the dialog in place.
                ToastUtil.showToast(mActivity, getString(R.string.privacy_agreement_toast_not_use));
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onAgreeClick();
    }
}

/*
 * Shows a modal dialog after a successful sign-in, displaying an award text, a continue prompt and
 * an invite button label. actionShow stores the three strings in the fragment's arguments,
 * attaches the listener and shows the fragment; onCreateDialog then inflates the layout and fills
 * it from those arguments. The listener is held only in a field, not in the arguments, so a
 * fragment the system recreates has no listener, and invite then only dismisses.
 */
package com.norvizo.jinmaiwang.ui.signin;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseDialogFragment;

public class SignInSuccessDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Nullable: onClick checks it before use, so a dialog shown without a listener still closes.
     */
    private OnClickListener mOnClickListener;

    public static void actionShow(FragmentManager fragmentManager, String award, String continuePrompt, String inviteBtnText, OnClickListener onClickListener){
        SignInSuccessDialogFragment successDialogFragment = new SignInSuccessDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("award", award);
        bundle.putString("continue_prompt", continuePrompt);
        bundle.putString("invite_btn_text", inviteBtnText);
        successDialogFragment.setArguments(bundle);
        successDialogFragment.setOnClickListener(onClickListener);
        // A null tag means the fragment cannot later be looked up by tag in the FragmentManager.
        successDialogFragment.show(fragmentManager, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mActivity comes from BaseDialogFragment and must be set by the time the dialog is
        // created.
        View view = View.inflate(mActivity, R.layout.dialog_fragment_sign_in_success, null);
        TextView tvAward = view.findViewById(R.id.tv_sign_in_success_award);
        TextView tvContinuePrompt = view.findViewById(R.id.tv_sign_in_success_continue_prompt);
        TextView tvInvite = view.findViewById(R.id.tv_sign_in_success_invite);
        ImageView ivClose = view.findViewById(R.id.iv_sign_in_success_close);

        tvInvite.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Without arguments the three views keep whatever text the layout gives them.
        if(getArguments() != null){
            String award = getArguments().getString("award");
            String continuePrompt = getArguments().getString("continue_prompt");
            String inviteBtnText = getArguments().getString("invite_btn_text");
            tvAward.setText(award);
            tvContinuePrompt.setText(continuePrompt);
            tvInvite.setText(inviteBtnText);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Both back and outside taps are blocked, so the close icon and the invite button are the
        // only ways out. The fragment's own flag, which it applies to the dialog, says so for back.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Close only dismisses, while invite dismisses and then notifies the listener, so the
        // callback runs after dismissal has been requested.
        switch (v.getId()){
            case R.id.iv_sign_in_success_close:
                dismiss();
                break;
            case R.id.tv_sign_in_success_invite:
                dismiss();
                if(mOnClickListener != null) mOnClickListener.onInviteClick();
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Callback for the invite button, the only action the dialog reports back to its caller.
     */
    public interface OnClickListener{
        void onInviteClick();
    }
}

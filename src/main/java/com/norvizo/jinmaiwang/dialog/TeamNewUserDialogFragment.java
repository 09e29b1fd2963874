package com.norvizo.jinmaiwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseDialogFragment;
import com.norvizo.jinmaiwang.util.ActivityManagers;

/**
 * Shown once to a guest opening the team tab: logging in shows the team and its rewards. One
 * button opens the login screen, the other closes the dialog.
 */
public class TeamNewUserDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_team_new_user, null);
        TextView tvLogin = view.findViewById(R.id.tv_team_new_user_login);
        TextView tvClose = view.findViewById(R.id.tv_team_new_user_close);

        tvLogin.setOnClickListener(this);
        tvClose.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_team_new_user_login:
                dismiss();
                ActivityManagers.startLogin(mActivity);
                break;
            case R.id.tv_team_new_user_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}

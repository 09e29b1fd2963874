package com.norvizo.jinmaiwang.dialog;

import android.os.Bundle;

import com.norvizo.jinmaiwang.util.ActivityManagers;

/**
 * Shown once to a guest opening the team tab: logging in shows the team and its rewards. The
 * positive button opens the login screen, the negative one closes the dialog.
 */
public class TeamNewUserDialogFragment extends CommonDialogFragment {

    public TeamNewUserDialogFragment() {
        Bundle args = new Bundle();
        args.putString("common_dialog_title", "我的团队");
        args.putString("common_dialog_subtitle", "登录后即可查看你的团队和邀请好友的收益");
        args.putString("common_dialog_negative", "以后再说");
        args.putString("common_dialog_positive", "去登录");
        setArguments(args);
        // mActivity is read when the button is pressed, not when the fragment is built.
        setOnClickListener(() -> ActivityManagers.startLogin(mActivity));
    }
}

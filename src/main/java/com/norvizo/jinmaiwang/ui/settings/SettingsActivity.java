/*
 * Settings screen with two actions: opening ChangePwdActivity with the mobile from the starting
 * intent, and logging out through the presenter. For logout the presenter shows a loading dialog
 * and answers through onLogout. Only on success is the local login cleared, a LogoutEvent posted
 * and the screen closed. A failed logout just hides the dialog and leaves the user on this screen.
 */
package com.norvizo.jinmaiwang.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.event.LogoutEvent;
import com.norvizo.jinmaiwang.ui.changepwd.ChangePwdActivity;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of a logged-in user: change the password, log out. Started with the extra "mobile".
 */
public class SettingsActivity extends BaseMvpActivity<SettingsPresenter, SettingsModel> implements SettingsContract.IView,
        View.OnClickListener {

    @BindView(R.id.tv_settings_change_pwd)
    TextView mTvChangePwd;
    @BindView(R.id.tv_settings_logout)
    TextView mTvLogout;
    private String mMobile;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_settings;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // Read once here; if the extra is missing, mMobile is null and is passed on as null.
        mMobile = getIntent().getStringExtra("mobile");
        mTvChangePwd.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_settings_change_pwd:
                // ChangePwdActivity shows and uses the mobile it is given.
                Intent intent = new Intent(mContext, ChangePwdActivity.class);
                intent.putExtra("mobile", mMobile);
                startActivity(intent);
                break;
            case R.id.tv_settings_logout:
                // The local session is not cleared here; that waits for the server's answer in
                // onLogout.
                mPresenter.logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogout(boolean success) {
        hideLoadingDialog();
        if (success) {
            // Clearing the local login comes before the event is posted, so it is done before any
            // receiver handles the event.
            LoginUtils.logout();
            // MainActivity opens the login screen; Home and Mine reset themselves.
            EventBus.getDefault().post(new LogoutEvent());
            finish();
        }
    }
}

/*
 * Runs the launch sequence: a privacy agreement dialog when the stored flag asks for it, then one
 * combined runtime request for location, phone state and storage permissions. When every
 * permission is granted, a task delayed by one second on mHandler opens the main or login screen
 * and closes this one. Any denial shows a rationale dialog instead. onDestroy disposes the
 * permission subscription and clears mHandler, so a pending jump does not fire after the activity
 * is gone.
 */
package com.norvizo.jinmaiwang.ui.splash;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseActivity;
import com.norvizo.jinmaiwang.dialog.PrivacyAgreementDialogFragment;
import com.norvizo.jinmaiwang.dialog.RequestPermissionRationaleDialogFragment;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.util.ActivityUtils;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.SpUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {

    /**
     * Kept so onDestroy can dispose the permission request if the activity goes away before the
     * user answers.
     */
    private Disposable mRxPermissionsSubscribe;

    private MyHandler mHandler = new MyHandler(this);

    /**
     * Static, and holding its context only weakly, so it keeps no strong reference to the
     * activity; its handleMessage does nothing, so it serves only as the queue for posted
     * runnables.
     */
    private static class MyHandler extends Handler {

        private WeakReference<Context> mContextRef;

        public MyHandler(Context context) {
            this.mContextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips dispose when no request was started, as while the privacy dialog is still open, or
        // when the subscription is already disposed.
        if (mRxPermissionsSubscribe != null && !mRxPermissionsSubscribe.isDisposed()) {
            mRxPermissionsSubscribe.dispose();
        }
        if (mHandler != null) {
            // 移除尚未执行的延时跳转
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        // A light status bar is requested only on API 23 and above, the first level where the
        // platform can draw dark status bar icons.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        super.initView();

        showPrivacyAgreementDialog();
    }

    /**
     * 显示隐私协议弹窗
     */
    private void showPrivacyAgreementDialog() {
        // The flag defaults to true, so with no stored value the dialog shows; a stored false goes
        // straight to the permission request.
        boolean isShow = SpUtils.getBoolean(mContext, "is_show_privacy_agreement",
                true);
        if (isShow) {
            PrivacyAgreementDialogFragment dialog = new PrivacyAgreementDialogFragment();
            // Not cancelable, so back press or an outside touch cannot dismiss it; only the agree
            // callback leads on to the permission request.
            dialog.setCancelable(false);
            dialog.setOnClickListener(new PrivacyAgreementDialogFragment.OnClickListener() {
                @Override
                public void onAgreeClick() {
                    requestPermissions();
                }
            });
            dialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
        } else {
            requestPermissions();
        }
    }

    /**
     * 动态申请权限
     */
    private void requestPermissions() {
        // @formatter:off
        mRxPermissionsSubscribe = new RxPermissions(this).requestEachCombined(
                // 位置信息
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                // 读取手机识别码
                Manifest.permission.READ_PHONE_STATE,
                // 读取相册
                Manifest.permission.READ_EXTERNAL_STORAGE,
                // 写入相册
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // requestEachCombined emits a single Permission for all five, and granted
                        // is true only when every one of them is granted; both kinds of denial,
                        // with or without "don't ask again", end at the same rationale dialog.
                        if (permission.granted) {
                            // 全部权限都授予
                            onAllPermissionsGranted();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 有一个或多个权限被拒绝且没有点选“不再询问”，不处于重新申请权限的状态
                            onAtLeastOnePermissionDenied();
                        } else {
                            // 有一个或多个权限被拒绝选中“不再询问”，处在重新申请权限的状态
                            onAtLeastOnePermissionDenied();
                        }
                    }
                });
        // @formatter:on
    }

    /**
     * 全部权限都授予之后回调此方法
     */
    private void onAllPermissionsGranted() {
        // 延迟1秒跳转
        mHandler.postDelayed(() -> {
            // When no mobile number is stored, logout runs first, before isLogin chooses between
            // the main screen and the login screen.
            if (TextUtils.isEmpty(LoginUtils.getMobile())) {
                LoginUtils.logout();
            }
            startActivity(LoginUtils.isLogin() ? MainActivity.class : LoginActivity.class);
            // Finishing takes the splash off the back stack, so back from the next screen does not
            // return here.
            finish();
        }, 1000);
    }

    /**
     * 有一个或多个权限被拒绝时回调此方法
     */
    private void onAtLeastOnePermissionDenied() {
        // Not cancelable, and both buttons finish this activity, the positive one after opening
        // this app's settings page, so this instance never repeats the request.
        RequestPermissionRationaleDialogFragment dialog = new RequestPermissionRationaleDialogFragment();
        dialog.setOnClickListener(new RequestPermissionRationaleDialogFragment.OnClickListener() {
            @Override
            public void onNegativeClick() {
                finish();
            }

            @Override
            public void onPositiveClick() {
                ActivityUtils.openAppSettings(mContext);
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
    }

}

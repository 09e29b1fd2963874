/*
 * Gives every screen one lifecycle. onCreate sets the layout from getLayoutResID, binds the views,
 * styles the status bar, registers the screen with AppManager, and then calls initView and
 * initData; onDestroy releases the binding and the registration. As an IBaseView it also serves
 * presenters and fragments the loading dialog, toasts, keyboard and popups. It adds and swaps
 * fragments by a tag made from the class name. Subclasses override the hooks and flags rather than
 * onCreate.
 */
package com.norvizo.jinmaiwang.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.AppManager;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: layout, view binding, status bar, loading dialog, toasts, popups, and the
 * fragments a screen switches between.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    protected Activity mContext;
    /**
     * Paging state for subclasses: mPage starts at page 1 and mPerPage asks for 10 items a page.
     */
    protected int mPage = 1;
    protected int mPerPage = 10;

    private Unbinder mUnbinder;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout has to be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView();
        mUnbinder = ButterKnife.bind(this);
        setStatusBar();
        AppManager.getAppManager().addActivity(this);
        // initView runs before initData, so the views are ready when data starts loading.
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // A loading dialog still showing when the screen is destroyed would leak its window, so it
        // is dismissed first.
        hideLoadingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutResID();

    public void setContentView() {
        setContentView(getLayoutResID());
    }

    public void initView() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public boolean isStatusBarLightMode() {
        return false;
    }

    public boolean isTranslucentStatusBar() {
        return false;
    }

    public boolean isDetectVersionUpdate() {
        return false;
    }

    private void setStatusBar() {
        if (isTranslucentStatusBar()) {
            // A translucent status bar lets the layout draw under it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (isStatusBarLightMode()) {
            View decorView = getWindow().getDecorView();
            // ORs the light-status-bar flag into the current flags, so the flags already set are
            // kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setActionBarTitle(@IdRes int viewId, @StringRes int resId) {
        setActionBarTitle(viewId, getString(resId));
    }

    public void setActionBarTitle(@IdRes int viewId, String title) {
        ((TextView) findViewById(viewId)).setText(title);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Adds the fragments to the container, tagged by class name, and shows the one at showPosition.
     */
    public void loadMultipleRootFragment(@IdRes int containerId, int showPosition, BaseFragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each fragment is tagged with its class name so findFragment can find it; two fragments
        // of one class share a tag. With three fragments and showPosition 1, fragments 0 and 2 are
        // added hidden; a position out of range hides all three.
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragments[i]);
            }
        }
        // Allowing state loss means the commit does not throw when the activity's state is already
        // saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows one fragment and hides another; without a fragment to hide, every other one is hidden.
     */
    public void showHideFragment(BaseFragment showFragment, BaseFragment hideFragment) {
        // Showing and hiding the same fragment would leave it hidden, so this returns with nothing
        // changed.
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction().show(showFragment);
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        } else {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != showFragment) {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        // Returns null when no fragment was added under this class's name.
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    @Override
    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Focus comes first, because showSoftInput opens the keyboard only for the focused
            // view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void showLoadingDialog(CharSequence message) {
        // A finishing screen gets no dialog, since a dialog shown over a window on its way out can
        // fail.
        if (isFinishing()) {
            return;
        }
        // One dialog is made on first use and reused, so later calls only change its message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The saved login is no longer valid: clear it and start again from the login screen.
     */
    @Override
    public void loginInvalid() {
        // The saved login is cleared before the screens close, and then the login screen is
        // started from this activity.
        LoginUtils.logout();
        AppManager.getAppManager().finishAllActivity();
        ActivityManagers.startLoginNewTask(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showToast(@StringRes int resId) {
        ToastUtil.showToast(this, resId);
    }

    @Override
    public void showPw(PopupWindow pw, View parent, int gravity) {
        showPw(pw, parent, gravity, 0, 0);
    }

    @Override
    public void showPw(PopupWindow pw, View parent, int gravity, int x, int y) {
        // A popup that is already showing is left as it is; new offsets apply only the next time
        // it is shown.
        if (pw != null && !pw.isShowing()) {
            pw.showAsDropDown(parent, x, y, gravity);
        }
    }

    @Override
    public void dismissPw(PopupWindow pw) {
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
    }
}

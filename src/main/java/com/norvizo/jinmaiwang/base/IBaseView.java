/*
 * Common view contract: soft keyboard control, loading dialogs, toasts from text or a string
 * resource, popup window show and dismiss, and a token-expiry hook.
 */
package com.norvizo.jinmaiwang.base;

import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.StringRes;

public interface IBaseView {

    /**
     * 隐藏软键盘
     */
    void hideSoftInput(View view);

    /**
     * 显示软键盘
     */
    void showSoftInput(View view);

    /**
     * 加载对话框
     */
    void showLoadingDialog();
    /**
     * Same as the no-argument form, but with a message to show.
     */
    void showLoadingDialog(CharSequence message);

    /**
     * 隐藏加载对话框
     */
    void hideLoadingDialog();


    /**
     * 提示token失效
     */
    void loginInvalid();

    void showToast(String msg);

    void showToast(@StringRes int resId);

    void showPw(final PopupWindow pw, View parent, int gravity);

    void showPw(final PopupWindow pw, View parent, int gravity, int x, int y);

    void dismissPw(final PopupWindow pw);
}

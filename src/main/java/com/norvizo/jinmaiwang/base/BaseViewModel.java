/*
 * ViewModel base with a one-way initialized flag, an Application set from outside, and a Boolean
 * LiveData that observers watch to show or hide a loading dialog.
 */
package com.norvizo.jinmaiwang.base;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

    private boolean mInitialized;
    private Application mApplication;
    public MutableLiveData<Boolean> loadingDialog = new MutableLiveData<Boolean>();

    public boolean isInitialized() {
        return mInitialized;
    }

    public void setInitialized() {
        // Nothing here resets the flag, so it stays true for the rest of the ViewModel's life.
        this.mInitialized = true;
    }

    public void setApplication(Application application) {
        this.mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog() {
        // postValue lets this be called from a background thread, and observers get the value
        // later on the main thread.
        loadingDialog.postValue(true);
    }

    /**
     * 隐藏加载对话框
     */
    public void hideLoadingDialog() {
        loadingDialog.postValue(false);
    }
}

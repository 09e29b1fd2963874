/*
 * Gets view models scoped to this screen and, for a BaseViewModel, links its loadingDialog value
 * to the screen's loading dialog.
 */
package com.norvizo.jinmaiwang.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * A screen with view models; a BaseViewModel gets the application and drives the loading dialog.
 */
public abstract class BaseMvvmActivity extends BaseActivity {

    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        T viewModel = new ViewModelProvider(this).get(modelClass);
        if (viewModel instanceof BaseViewModel) {
            BaseViewModel baseViewModel = (BaseViewModel) viewModel;
            baseViewModel.setApplication(getApplication());
            baseViewModel.loadingDialog.observe(this, show -> {
                // Only TRUE shows the dialog; false or null hides it. Each call adds another
                // observer to the same instance.
                if (Boolean.TRUE.equals(show)) {
                    showLoadingDialog();
                } else {
                    hideLoadingDialog();
                }
            });
        }
        return viewModel;
    }
}

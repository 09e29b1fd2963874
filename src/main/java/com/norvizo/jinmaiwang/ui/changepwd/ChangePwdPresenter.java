/*
 * Runs the two change-password requests. Each one shows the loading dialog, subscribes through
 * RetrofitManager.request with a BaseObserver, and reports a success flag back to the view, which
 * closes the dialog. Each subscription goes into the inherited mRxManager.
 */
package com.norvizo.jinmaiwang.ui.changepwd;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class ChangePwdPresenter extends ChangePwdContract.AbstractPresenter {
    @Override
    public void sendCode() {
        // Without both a model and a view there is nothing to call or report to, so the request is
        // skipped and no dialog is shown.
        if (mModel == null || mView == null) {
            return;
        }
        mView.showLoadingDialog();
        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendCode(),
                new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // A success with an empty message is a success too.
                        mView.sendCodeSuccess(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the view gets false
                        // so it can close its loading dialog.
                        super.onError(e);
                        mView.sendCodeSuccess(false);
                    }
                }));

    }

    @Override
    public void changePwdSure(String sms, String password) {
        if (mModel == null || mView == null) {
            return;
        }
        mView.showLoadingDialog();
        mRxManager.add(RetrofitManager.getInstance().request(mModel.changePwdSure(sms, password),
                new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // A success with an empty message is a success too.
                        mView.changePwdSure(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.changePwdSure(false);
                    }
                }));
    }
}

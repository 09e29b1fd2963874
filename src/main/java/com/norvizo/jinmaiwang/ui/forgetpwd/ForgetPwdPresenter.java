/*
 * Turns view requests into network calls. Each method shows the loading dialog, subscribes to the
 * model's Observable through RetrofitManager.request, and reports the outcome to the view as a
 * boolean. Each subscription is added to mRxManager.
 */
package com.norvizo.jinmaiwang.ui.forgetpwd;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class ForgetPwdPresenter extends ForgetPwdContract.AbstractPresenter {

    @Override
    public void sendPhoneCode(String phoneNum) {
        // Returning before showLoadingDialog matters: if the model or view were missing after the
        // dialog appeared, no callback would come to hide it.
        if (mModel == null || mView == null) {
            return;
        }
        mView.showLoadingDialog();
        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendPhoneCode(phoneNum),
                new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // A success with an empty message is a success too, so the view always
                        // hears back and hides the loading dialog.
                        mView.sendCodeSuccess(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError lets BaseObserver handle the throwable first. The view is
                        // then told false, so it hides the dialog and the user can retry.
                        super.onError(e);
                        mView.sendCodeSuccess(false);
                    }
                }));
    }

    @Override
    public void forgetPassWord(String mobile, String code, String password, String passwordConfirmation) {
        if (mModel == null || mView == null) {
            return;
        }
        mView.showLoadingDialog();
        mRxManager.add(RetrofitManager.getInstance().request(mModel.forgetPassWord(mobile, code, password, passwordConfirmation),
                new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // Same rule as sendPhoneCode.
                        mView.forgetPassWord(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.forgetPassWord(false);
                    }
                }));
    }
}

package com.norvizo.jinmaiwang.ui.forgetpwd;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;
import com.norvizo.jinmaiwang.util.StringUtils;

public class ForgetPwdPresenter extends ForgetPwdContract.AbstractPresenter {

    @Override
    public void sendPhoneCode(String phoneNum) {
        // Calls arriving before both model and view are attached are dropped, with no loading
        // dialog shown.
        if (mModel == null || mView == null) {
            return;
        }
        mView.showLoadingDialog();
        // Adding the subscription to mRxManager lets it be disposed together with the presenter's
        // other requests.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendPhoneCode(phoneNum),
                new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        String message = stringBaseResponse.getMessage();
                        // Success is reported only when the response carries a non-empty message;
                        // otherwise no view callback runs, so the loading dialog is not hidden
                        // from here.
                        if (message != null && StringUtils.notEmpty(message)) {
                            mView.sendCodeSuccess(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the view gets false so it can hide the
                        // loading dialog.
                        super.onError(e);
                        mView.sendCodeSuccess(false);
                    }
                }));
    }

    @Override
    public void forgetPassWord(String mobile, String code, String password, String password_confirmation) {
        if (mModel == null || mView == null) {
            return;
        }
        mView.showLoadingDialog();
        mRxManager.add(RetrofitManager.getInstance().request(mModel.forgetPassWord(mobile, code, password, password_confirmation),
                new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        String message = stringBaseResponse.getMessage();
                        // Same rule as sendPhoneCode: an empty message means no callback to the
                        // view.
                        if (message != null && StringUtils.notEmpty(message)) {
                            mView.forgetPassWord(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.forgetPassWord(false);
                    }
                }));
    }
}

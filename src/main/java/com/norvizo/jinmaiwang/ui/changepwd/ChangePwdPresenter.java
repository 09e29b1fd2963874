package com.norvizo.jinmaiwang.ui.changepwd;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;
import com.norvizo.jinmaiwang.util.StringUtils;

public class ChangePwdPresenter extends ChangePwdContract.AbstractPresenter {
    @Override
    public void sendCode() {
        if (mModel == null || mView == null) {
            return;
        }
        mView.showLoadingDialog();
        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendCode(),
                new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        String result = response.getMessage();
                        if (result != null && StringUtils.notEmpty(result)) {
                            mView.sendCodeSuccess(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.sendCodeSuccess(false);
                    }
                }));

    }

    @Override
    public void changePwdSure(String smsCode, String pwd) {
        if (mModel == null || mView == null) {
            return;
        }
        mView.showLoadingDialog();
        mRxManager.add(RetrofitManager.getInstance().request(mModel.changePwdSure(smsCode, pwd),
                new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        String result = response.getMessage();
                        if (result != null && StringUtils.notEmpty(result)) {
                            mView.changePwdSure(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.changePwdSure(false);
                    }
                }));
    }
}

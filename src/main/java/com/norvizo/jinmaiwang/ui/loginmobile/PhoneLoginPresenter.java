/*
 * Runs the model's send-code call through RetrofitManager.request, keeps the subscription in
 * mRxManager, and reports a plain success flag to the view.
 */
package com.norvizo.jinmaiwang.ui.loginmobile;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

/**
 * 功能：手机号登录界面
 */
public class PhoneLoginPresenter extends PhoneLoginContract.AbstractPresenter {

    @Override
    public void sendVerificationCode(String mobile) {
        // The call is skipped when there is no model or no view, since nothing could be called or
        // notified.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.sendVerificationCode(mobile), new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Any successful response counts, whatever its body holds, so no data is
                        // checked here as the password login does.
                        mView.onSendVerificationCode(true);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        // The base error handling runs, and then the false flag lets the view hide
                        // its loading dialog.
                        super.onError(netErrorBean);
                        mView.onSendVerificationCode(false);
                    }
                }));
    }

}

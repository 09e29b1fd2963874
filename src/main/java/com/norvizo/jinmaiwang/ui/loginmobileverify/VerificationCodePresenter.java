/*
 * Runs the two network calls for the login-code screen and turns their results into view
 * callbacks. Each method first checks that both model and view exist, subscribes the model's
 * Observable through RetrofitManager.request with a BaseObserver, and registers the subscription
 * with mRxManager. login builds the request map, adding optional keys only when they have values.
 */
package com.norvizo.jinmaiwang.ui.loginmobileverify;

import com.norvizo.jinmaiwang.bean.LoginBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;
import com.norvizo.jinmaiwang.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class VerificationCodePresenter extends VerificationCodeContract.AbstractPresenter {

    @Override
    public void sendVerificationCode(String phoneNumber) {
        // If either side is missing the method returns without any view callback.
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendVerificationCode(phoneNumber),
                new BaseObserver<BaseResponse>(mView) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The view receives the response status; failures pass null instead.
                        mView.onSendVerificationCode(true, baseResponse.getStatus());
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        // The base observer's error handling runs first, then the view is told the
                        // send failed.
                        super.onError(error);
                        mView.onSendVerificationCode(false, null);
                    }
                }));
    }

    @Override
    public void login(String phoneNumber, String verificationCode, String inviteCode, String imei) {
        if (mModel == null || mView == null) {
            return;
        }

        // mobile and msgCode are always sent; inviteCode and imei only when StringUtils.notEmpty
        // accepts them, e.g. a null invite code leaves two or three keys.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("msgCode", verificationCode);
        if (StringUtils.notEmpty(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }
        if (StringUtils.notEmpty(imei)) {
            params.put("imei", imei);
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.login(params),
                new BaseObserver<BaseResponse<LoginBean>>(mView) {

                    @Override
                    public void onSuccess(BaseResponse<LoginBean> baseResponse) {
                        LoginBean bean = baseResponse.getData();
                        // A successful response without data is still reported as failure, so the
                        // view gets a non-null bean whenever isSuccess is true.
                        mView.onLogin(bean != null, bean);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        // Errors report failure with a null bean after the base handling runs.
                        mView.onLogin(false, null);
                    }
                }));
    }
}

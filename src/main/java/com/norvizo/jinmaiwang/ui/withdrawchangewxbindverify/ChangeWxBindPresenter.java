/*
 * Each action returns without a callback unless model and view are attached. It then subscribes
 * through RetrofitManager.request with a BaseObserver and adds the subscription to mRxManager.
 * Success reports true with the response's status rather than its message; failure runs
 * BaseObserver's handling and then reports false with the NetErrorBean's message.
 */
package com.norvizo.jinmaiwang.ui.withdrawchangewxbindverify;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class ChangeWxBindPresenter extends ChangeWxBindContract.AbstractPresenter {

    @Override
    public void send() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.send(),
                new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The status value goes into the message slot of the view callback.
                        mView.onSend(true, baseResponse.getStatus());
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        // Base error handling runs before the view callback.
                        super.onError(netErrorBean);
                        mView.onSend(false, netErrorBean.getMessage());
                    }
                }));
    }

    @Override
    public void verify(String code, String sms) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.verify(code, sms),
                new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // As with send, success passes the status, and the activity acts only on
                        // the flag.
                        mView.onVerify(true, baseResponse.getStatus());
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // The error message reaches the view, but onVerify uses it only to decide
                        // whether to close.
                        mView.onVerify(false, netErrorBean.getMessage());
                    }
                }));
    }
}

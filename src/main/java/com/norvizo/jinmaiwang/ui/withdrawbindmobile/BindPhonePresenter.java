/*
 * Each action first checks that both model and view are attached. It then subscribes to the
 * model's Observable through RetrofitManager.request with a BaseObserver built on the view, and
 * adds the subscription to mRxManager. On success the server message goes to the view. On failure
 * BaseObserver's error handling runs and the view gets false with a null message.
 */
package com.norvizo.jinmaiwang.ui.withdrawbindmobile;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class BindPhonePresenter extends BindPhoneContract.AbstractPresenter {

    @Override
    public void sendVerificationCode(String mobile) {
        // When detached nothing is requested and the view receives no callback.
        if (mModel == null || mView == null) {
            return;
        }
        // The subscription is kept in mRxManager together with this presenter's other requests.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendVerificationCode(mobile),
                new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.onSendVerificationCode(true, baseResponse.getMessage());
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        // super runs first so BaseObserver's own error handling happens before the
                        // view is told of the failure.
                        super.onError(netErrorBean);
                        mView.onSendVerificationCode(false, null);
                    }
                }));
    }

    @Override
    public void bind(String mobile, String verificationCode) {
        // Same guard as for sending: a detached presenter issues no request and no callback.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.bind(mobile, verificationCode),
                new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.onBind(true, baseResponse.getMessage());
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // A null message on failure means the view shows no toast; onBind acts
                        // only on success.
                        mView.onBind(false, null);
                    }
                }));
    }
}

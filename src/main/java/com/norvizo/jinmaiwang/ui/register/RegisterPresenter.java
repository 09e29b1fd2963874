/*
 * Bridges RegisterActivity and RegisterModel. Each method runs only when both model and view are
 * attached. It passes the model's Observable to RetrofitManager.request, adds the result to
 * mRxManager, and reports a boolean back through the view method of the same name.
 */
package com.norvizo.jinmaiwang.ui.register;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

import java.util.HashMap;

public class RegisterPresenter extends RegisterContract.AbstractPresenter {

    @Override
    public void sendRegisterCode(String mobile) {
        // When either side is missing, nothing is sent and the view gets no answer.
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.sendRegisterCode(mobile), new BaseObserver<BaseResponse<String>>(mView) {
                @Override
                public void onSuccess(BaseResponse<String> baseResponse) {
                    String data = baseResponse.getData();
                    // Success requires non-null data in the response; a response with null data is
                    // reported as a failure, so no countdown starts.
                    mView.sendRegisterCode(data != null);
                }

                @Override
                public void onError(NetErrorBean errorBean) {
                    super.onError(errorBean);
                    // The base error handling runs first; the view then hears false, so
                    // RegisterActivity does not start the countdown.
                    mView.sendRegisterCode(false);
                }
            }));
        }
    }

    @Override
    public void registerConfirm(HashMap<String, String> map) {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.registerConfirm(map), new BaseObserver<BaseResponse<String>>(mView) {
                @Override
                public void onSuccess(BaseResponse<String> baseResponse) {
                    String data = baseResponse.getData();
                    // The same rule applies as for the code: null data means false, and
                    // RegisterActivity closes only on true.
                    mView.registerConfirm(data != null);
                }

                @Override
                public void onError(NetErrorBean errorBean) {
                    super.onError(errorBean);
                    mView.registerConfirm(false);
                }
            }));
        }
    }
}

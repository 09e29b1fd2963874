package com.norvizo.jinmaiwang.ui.inputinvitecode;

import com.norvizo.jinmaiwang.bean.InputInviteCodeBindBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

/**
 * Sends an invite code through the model and reports the result to the view. The observer is given
 * mView, and its subscription is added to mRxManager.
 */
public class InputInviteCodePresenter extends InputInviteCodeContract.AbstractPresenter {
    @Override
    public void bind(String inviteCode) {
        // With no model or no view attached, nothing is sent and onBind is never called.
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.bind(inviteCode),
                    new BaseObserver<BaseResponse<InputInviteCodeBindBean>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<InputInviteCodeBindBean> baseResponse) {
                            mView.onBind(true, baseResponse.getMessage());
                        }

                        @Override
                        public void onError(NetErrorBean errorBean) {
                            if (errorBean != null) {
                                mView.onBind(false, errorBean.getMessage());
                            }
                        }
                    }));
        }
    }

}

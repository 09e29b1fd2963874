package com.norvizo.jinmaiwang.ui.inputwxid;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

/**
 * Sends a WeChat ID through the model and reports success or failure to the view through onBind.
 * The request is made only when both model and view are attached, and the subscription is added to
 * mRxManager.
 */
public class InputWxPresenter extends InputWxContract.AbstractPresenter {

    @Override
    public void bind(String wxId) {
        if (mModel != null && mView != null) {
            // The observer is built without passing the view in, unlike the invite-code presenter.
            // Here the view is reached through the onBind calls below.
            mRxManager.add(RetrofitManager.getInstance().request(mModel.bind(wxId),
                    new BaseObserver<BaseResponse>() {

                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            // On success the response status is forwarded as the second argument.
                            mView.onBind(true, baseResponse.getStatus());
                        }


                        @Override
                        public void onError(NetErrorBean errorBean) {
                            // The base handling runs first, then the view is told of the failure
                            // with no status.
                            super.onError(errorBean);
                            mView.onBind(false, null);
                        }
                    }));
        }
    }
}

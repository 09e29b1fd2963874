/*
 * Fetches one page of messages through the model and reports the outcome to the view via
 * onGetMyMessage: true with the list on success, false with null on error.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

import com.norvizo.jinmaiwang.bean.MyMessageBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class MessageContentPresenter extends MessageContentContract.AbstractPresenter {
    @Override
    public void requestMyMessage(String type, String page) {
        // Without a model or view the request is dropped, and the view gets no callback.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.requestMyMessage(type, page), new BaseObserver<BaseResponse<MyMessageBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<MyMessageBean> response) {
                        MyMessageBean resData = response.getData();
                        // A response with no data object yields a null list rather than an
                        // exception.
                        mView.onGetMyMessage(true, resData == null ? null : resData.getData());
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        // The base observer handles the error first; the view then receives
                        // failure so it can roll back its page or end its refresh.
                        super.onError(errorBean);
                        mView.onGetMyMessage(false, null);
                    }
                })
        );
    }
}

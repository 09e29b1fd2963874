/*
 * Fetches one page through the model and reports it to the view. The request runs through
 * RetrofitManager with a BaseObserver, and its subscription is added to mRxManager. On success the
 * response data goes to onGetList with true. On an error the base observer's handling runs first,
 * then onGetList gets false and a null list. With no model or no view, nothing is requested and
 * onGetList is not called.
 */
package com.norvizo.jinmaiwang.ui.uploadhistory;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.UploadHistoryBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

import java.util.List;

/**
 * @see UploadHistoryContract.IModel
 * @see UploadHistoryContract.IView
 * @see UploadHistoryContract.AbstractPresenter
 */
public class UploadHistoryPresenter extends UploadHistoryContract.AbstractPresenter {

    @Override
    public void getList(int page) {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(page), new BaseObserver<BaseResponse<List<UploadHistoryBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<UploadHistoryBean>> response) {
                List<UploadHistoryBean> data = response.getData();
                mView.onGetList(true, data);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onGetList(false, null);
            }
        }));
    }

}

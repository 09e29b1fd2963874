/*
 * Connects the withdrawal-record view to its model. Filter entries are passed straight through. A
 * page request runs through RetrofitManager.request with a BaseObserver, and its outcome reaches
 * onGetList either as success with a list or as failure with null.
 */
package com.norvizo.jinmaiwang.ui.withdrawrecord;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.WithdrawalRecordBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class WithdrawRecordPresenter extends WithdrawRecordContract.AbstractPresenter {
    @Override
    public void getFilterDatas(int defaultTag) {
        // No callback is made when the model or view is missing.
        if(mModel==null || mView==null){
            return;
        }
        mView.onGetFilterDatas(mModel.getFilterDatas(defaultTag));
    }

    @Override
    public void getList(int state, int page, int perPage) {
        if(mModel==null || mView==null){
            return;
        }
        // The subscription is added to mRxManager, which holds it on behalf of this presenter.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(state, page, perPage), new BaseObserver<BaseResponse<WithdrawalRecordBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<WithdrawalRecordBean> response) {
                WithdrawalRecordBean data = response.getData();
                // A response without data counts as success with a null list, which the activity
                // handles like an empty page.
                mView.onGetList(true, data == null ? null : data.getList().getData());
            }

            @Override
            public void onError(NetErrorBean error) {
                // The base error handling runs first, and then the view is told of the failure so
                // it can stop its indicator or roll back the page.
                super.onError(error);
                mView.onGetList(false, null);
            }
        }));
    }
}

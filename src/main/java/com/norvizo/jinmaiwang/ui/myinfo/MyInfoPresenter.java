/*
 * Runs the two profile requests through RetrofitManager.request and turns each result into a view
 * callback with a success flag. Each subscription is added to mRxManager, which comes from
 * BasePresenter. A success response with null data and any error both report false with a null
 * bean, so the view only needs to check the flag.
 */
package com.norvizo.jinmaiwang.ui.myinfo;

import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.MyMasterInfoBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class MyInfoPresenter extends MyInfoContract.AbstractPresenter {
    @Override
    public void getInfo() {
        // Both mModel and mView must be set. Otherwise the call returns without any callback, so
        // the view hears nothing back.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getInfo(),
                new BaseObserver<BaseResponse<MineIncomeBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<MineIncomeBean> response) {
                        MineIncomeBean bean = response.getData();
                        // A success response without data counts as failure: a response whose data
                        // is null gives onGetInfo(false, null).
                        mView.onGetInfo(bean != null, bean);
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        // The base error handling runs first. The view is then told of the
                        // failure, which lets onGetInfo stop the refresh spinner.
                        super.onError(errorBean);
                        mView.onGetInfo(false, null);
                    }
                }));
    }

    @Override
    public void getMyMasterInfo() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMyMasterInfo(),
                new BaseObserver<BaseResponse<MyMasterInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MyMasterInfoBean> response) {
                        MyMasterInfoBean bean = response.getData();
                        // The same rule as getInfo applies: null data is reported as failure with
                        // a null bean.
                        mView.onGetMyMasterInfo(bean != null, bean);
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        // A failed request still reaches the view, so the master label gets its
                        // placeholder text instead of keeping older text.
                        mView.onGetMyMasterInfo(false, null);
                    }
                }));
    }
}

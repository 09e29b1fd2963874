/*
 * Turns a list request into a network call: it takes the model's Observable, runs it through
 * RetrofitManager.request with a BaseObserver, and passes the outcome to the view's onGetList.
 */
package com.norvizo.jinmaiwang.ui.incomedetailshare;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.ShareIncomeBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

import java.util.List;

/**
 * @Desc 分享收益
 */
public class ShareIncomePresenter extends ShareIncomeContract.AbstractPresenter {
    @Override
    public void getList(int type, int page) {
        // With no model or view attached, the call returns without calling onGetList.
        if (mModel == null || mView == null)
            return;

        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.getList(type, page), new BaseObserver<BaseResponse<List<ShareIncomeBean>>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<List<ShareIncomeBean>> response) {
                        // The data is passed on as is; the fragments check it with
                        // ListUtils.notEmpty before use.
                        mView.onGetList(true, response.getData());
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        // Base error handling runs first, then the view gets a failure with a null
                        // list.
                        super.onError(error);
                        mView.onGetList(false, null);
                    }
                }));
    }
}

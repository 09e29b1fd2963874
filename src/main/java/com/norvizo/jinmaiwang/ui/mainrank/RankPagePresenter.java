/*
 * Requests one ranking page and reports it to the view. The model's call runs through
 * RetrofitManager.request with a BaseObserver bound to the view, and the subscription is kept in
 * mRxManager. Success passes the response data; errors run the base handling first, then report
 * failure with null data.
 */
package com.norvizo.jinmaiwang.ui.mainrank;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.RankPageBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

import java.util.List;

public class RankPagePresenter extends RankPageContract.AbstractPresenter {

    @Override
    public void getList(String date, int page) {
        // With no model or view attached nothing is requested and the view gets no callback.
        if (null != mModel && null != mView) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(date, page), new BaseObserver<BaseResponse<List<RankPageBean>>>(mView) {
                @Override
                public void onSuccess(BaseResponse<List<RankPageBean>> baseResponse) {
                    List<RankPageBean> data = baseResponse.getData();
                    mView.onGetList(true, data);
                }

                @Override
                public void onError(NetErrorBean netErrorBean) {
                    super.onError(netErrorBean);
                    mView.onGetList(false, null);
                }
            }));
        }
    }
}

/*
 * Runs the daily trend request for a date and reports the result to the view. The model's
 * Observable is handed to RetrofitManager.request with a BaseObserver, whose success and error
 * callbacks both end in onGetDailyDatas.
 */
package com.norvizo.jinmaiwang.ui.trendchart;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.TrendChartDailyBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class TrendChartPresenter extends TrendChartContract.AbstractPresenter {

    @Override
    public void getDailyDatas(String hourDataDate) {
        // Without a model or view no request is made and the view gets no callback.
        if (mModel == null || mView == null) {
            return;
        }
        // The resulting subscription is added to mRxManager together with the presenter's other
        // requests.
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getDailyDatas(hourDataDate),
                        new BaseObserver<BaseResponse<TrendChartDailyBean>>(mView) {

                            @Override
                            public void onSuccess(BaseResponse<TrendChartDailyBean> response) {
                                TrendChartDailyBean data = response.getData();
                                // A response without data is passed on as a null list while still
                                // marked successful.
                                mView.onGetDailyDatas(true, data == null ? null : data.getList());
                            }

                            @Override
                            public void onError(NetErrorBean error) {
                                // The base handling runs first, and then the view is told the
                                // request failed, with no list.
                                super.onError(error);
                                mView.onGetDailyDatas(false, null);
                            }
                        }));
    }

}

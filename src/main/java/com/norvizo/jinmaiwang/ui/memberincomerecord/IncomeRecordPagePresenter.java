/*
 * Fetches one page of income records through the model and splits the reply into two view
 * callbacks: the totals first, then the list.
 */
package com.norvizo.jinmaiwang.ui.memberincomerecord;

import com.norvizo.jinmaiwang.bean.IncomeRecordBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class IncomeRecordPagePresenter extends IncomeRecordPageContract.AbstractPresenter {
    @Override
    public void getIncomeRecord(int page, int perPage, int type) {
        // Without an attached model and view, nothing is requested and no view callback follows.
        if (mModel != null && mView != null) {
            // The subscription is kept in mRxManager with the presenter's other requests.
            mRxManager.add(RetrofitManager.getInstance().request(mModel.getIncomeRecord(page, perPage, type), new BaseObserver<BaseResponse<IncomeRecordBean>>() {
                @Override
                public void onSuccess(BaseResponse<IncomeRecordBean> response) {
                    IncomeRecordBean data = response.getData();
                    if (data != null) {
                        mView.onGetIncome(data);
                        mView.onGetIncomeRecord(true, data.getList());
                    } else {
                        // A reply without data still counts as success with a null list, which the
                        // fragment treats as an empty page; the header totals are not updated.
                        mView.onGetIncomeRecord(true, null);
                    }
                }

                @Override
                public void onError(NetErrorBean errorBean) {
                    // The base observer handles the error first, then the view is told the request
                    // failed.
                    super.onError(errorBean);
                    mView.onGetIncomeRecord(false, null);
                }
            }));
        }
    }
}

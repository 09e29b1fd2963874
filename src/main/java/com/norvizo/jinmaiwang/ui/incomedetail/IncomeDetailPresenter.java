/*
 * Runs the two income-detail requests for a view. Each method asks the model for an Observable,
 * hands it to RetrofitManager.request with a BaseObserver bound to the view, and registers the
 * result with mRxManager. Each observer turns the response into one view callback carrying a
 * success flag and a row list. On error, BaseObserver's own handling runs first, then failure is
 * reported with a null list.
 */
package com.norvizo.jinmaiwang.ui.incomedetail;

import com.norvizo.jinmaiwang.bean.ContributeInComeBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.base.BasePageBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class IncomeDetailPresenter extends IncomeDetailContract.AbstractPresenter {

    @Override
    public void getList(int type, int page) {
        // Model and view must both be attached; otherwise the call returns without any view
        // callback, so whatever loading state the view started stays as it is.
        if (null == mModel || null == mView){
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(type ,page), new BaseObserver<BaseResponse<ContributeInComeBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<ContributeInComeBean> t) {
                // As in getOther, a null wrapper is reported as failure.
                ContributeInComeBean bean = t.getData();
                mView.onGetList(bean != null ,bean != null ? bean.getData() : null);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onGetList(false ,null);
            }
        }));

    }

    @Override
    public void getOther(int type, int page) {
        if (null == mModel || null == mView){
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getOther(type ,page), new BaseObserver<BaseResponse<BasePageBean<ContributeInComeBean.DataBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<BasePageBean<ContributeInComeBean.DataBean>> t) {
                BasePageBean<ContributeInComeBean.DataBean> bean = t.getData();
                // Success here also needs a non-null row list: a page whose data is null counts as
                // failure. getList, by contrast, reports success with a null list when only the
                // inner data is missing.
                mView.onGetOther((bean != null && bean.getData() != null ), bean != null ? bean.getData() : null);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onGetOther(false ,null);
            }
        }));
    }
}

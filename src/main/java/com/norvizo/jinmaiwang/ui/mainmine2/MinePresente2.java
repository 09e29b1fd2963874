/*
 * Runs the mine screen's three requests and forwards their results to the view. Each method passes
 * a model Observable to RetrofitManager.request together with a BaseObserver tied to mView, and
 * adds the result to mRxManager. None of them does anything, and no callback fires, unless both
 * mModel and mView are set, so they must only be called once both fields are set.
 */
package com.norvizo.jinmaiwang.ui.mainmine2;

import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.MyMasterInfoBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.RewardRulesBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class MinePresente2 extends MineContract2.AbstractPresenter {
    @Override
    public void getIncome() {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.getIncome(),
                    new BaseObserver<BaseResponse<MineIncomeBean>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<MineIncomeBean> response) {
                            // Income updates the view only when data is present. A null payload or
                            // an error leaves it untouched, apart from whatever BaseObserver does
                            // by default.
                            MineIncomeBean incomeBean = response.getData();
                            if (incomeBean != null) {
                                mView.onGetIncome(incomeBean);
                            }
                        }
                    }
            ));
        }
    }

    @Override
    public void getMyMasterInfo() {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.getMyMasterInfo(),
                    new BaseObserver<BaseResponse<MyMasterInfoBean>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<MyMasterInfoBean> response) {
                            MyMasterInfoBean bean = response.getData();
                            // The flag is bean != null, so a response with no data reaches the
                            // view as (false, null), the same as a failure.
                            mView.onGetMyMasterInfo(bean != null, bean);
                        }

                        @Override
                        public void onError(NetErrorBean error) {
                            // super.onError runs BaseObserver's standard error handling before the
                            // view is told the lookup failed.
                            super.onError(error);
                            mView.onGetMyMasterInfo(false, null);
                        }
                    }
            ));
        }
    }

    @Override
    public void getRewardRules() {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.getRewardRules(),
                    new BaseObserver<BaseResponse<RewardRulesBean>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<RewardRulesBean> response) {
                            RewardRulesBean bean = response.getData();
                            mView.onGetRewardRules(bean != null, bean);
                        }

                        @Override
                        public void onError(NetErrorBean error) {
                            super.onError(error);
                            // Reward rules follow the master-info pattern: an error reaches the
                            // view as (false, null) after the default handling.
                            mView.onGetRewardRules(false, null);
                        }
                    }
            ));
        }
    }
}

/*
 * Runs each request of the withdrawal screen. The presenter takes the Observable from the model,
 * hands it with a BaseObserver to RetrofitManager.request, adds the result to mRxManager, and
 * reports the outcome to the view. Each method returns without any callback when the model or view
 * is missing. The overridden error handlers call the base onError first and then notify the view.
 * The list and info requests report null data as a failure, while the pay-type request reports
 * whatever data arrived as a success.
 */
package com.norvizo.jinmaiwang.ui.withdraw;

import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.PayTypeBean;
import com.norvizo.jinmaiwang.bean.WithDrawInfo;
import com.norvizo.jinmaiwang.bean.WithdrawBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

import java.util.List;

public class WithdrawPresenter extends WithdrawContract.AbstractPresenter {
    @Override
    public void getData() {
        // If no model and view are attached, the request is skipped and the view gets no callback.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getData(), new BaseObserver<BaseResponse<List<WithdrawBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<WithdrawBean>> response) {
                        List<WithdrawBean> datas = response.getData();
                        // A success response with no data list counts as a failure. For example,
                        // null data gives onGetData(false, null), while an empty list gives
                        // onGetData(true, []).
                        mView.onGetData(datas != null, datas);
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        // The base error handling runs before the view is told the load failed.
                        super.onError(errorBean);
                        mView.onGetData(false, null);
                    }
                }));
    }

    @Override
    public void withDrawInfo(String key) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.withDrawInfo(key), new BaseObserver<BaseResponse<WithDrawInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<WithDrawInfo> response) {
                        WithDrawInfo info = response.getData();
                        // This follows the same rule as getData: a missing info object turns a
                        // server success into onGetWithdrawInfo(false, null).
                        mView.onGetWithdrawInfo(info != null, info);
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onGetWithdrawInfo(false, null);
                    }
                }));
    }

    @Override
    public void bindWx(String wxCode) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.bindWx(wxCode), new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Success means only that the observer reached onSuccess. The response
                        // status string is passed to the view unchanged.
                        mView.onBindWx(true, response.getStatus());
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onBindWx(false, null);
                    }
                }));
    }

    @Override
    public void withdraw(String withdrawalModeId, String amount, int moneyId) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.withdraw(withdrawalModeId, amount, moneyId), new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // On success the view gets the server's message rather than a fixed text.
                        mView.onWithdraw(true, response.getMessage());
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        // Here 422 takes its own path, so for each failed withdraw the view gets
                        // exactly one of notBindPhone or onWithdraw(false, null), never both.
                        if (422 == errorBean.getCode()) {
                            //422跳转到绑定手机
                            mView.notBindPhone();
                        } else {
                            mView.onWithdraw(false, null);
                        }
                    }
                }));
    }

    @Override
    public void getIncome() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getIncome(), new BaseObserver<BaseResponse<MineIncomeBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MineIncomeBean> response) {
                        MineIncomeBean data = response.getData();
                        // Null data is dropped here. Because there is no onError override, a
                        // failed request runs only the base handling and the view hears nothing.
                        if (data != null) {
                            mView.onGetIncome(data);
                        }
                    }
                }));
    }

    /**
     * This is not an override, since AbstractPresenter has no getPayType. Callers must hold a
     * WithdrawPresenter to use it.
     */
    public void getPayType() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getPayType(), new BaseObserver<BaseResponse<PayTypeBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<PayTypeBean> response) {
                        // Unlike getData, this reports success even when the data is null.
                        mView.onGetPayType(true, response.getData());
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onGetPayType(false, null);
                    }
                }));
    }
}

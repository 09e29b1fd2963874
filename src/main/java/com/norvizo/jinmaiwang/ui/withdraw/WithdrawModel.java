/*
 * Implements the withdrawal model by forwarding each call to the matching method of the
 * ApiService.Withdraw Retrofit interface, got from the shared RetrofitManager. Each method returns
 * the Observable without subscribing to it. The presenter hands it to RetrofitManager.request, and
 * that is where the request is driven.
 */
package com.norvizo.jinmaiwang.ui.withdraw;

import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.PayTypeBean;
import com.norvizo.jinmaiwang.bean.WithDrawInfo;
import com.norvizo.jinmaiwang.bean.WithdrawBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class WithdrawModel implements WithdrawContract.IModel {
    @Override
    public Observable<BaseResponse<List<WithdrawBean>>> getData() {
        // A new service proxy is created on every call rather than kept in a field. The model
        // method is named getData, but the service method it reaches is withdrawAmount.
        return RetrofitManager.getInstance()
                .createService(ApiService.Withdraw.class)
                .withdrawAmount();
    }

    @Override
    public Observable<BaseResponse<WithDrawInfo>> withDrawInfo(String key) {
        return RetrofitManager.getInstance()
                .createService(ApiService.Withdraw.class)
                .withDrawInfo(key);
    }

    @Override
    public Observable<BaseResponse> bindWx(String wxCode) {
        return RetrofitManager.getInstance()
                .createService(ApiService.Withdraw.class)
                .bindWx(wxCode);
    }

    @Override
    public Observable<BaseResponse<PayTypeBean>> getPayType() {
        return RetrofitManager.getInstance()
                .createService(ApiService.Withdraw.class)
                .getPayType();
    }

    @Override
    public Observable<BaseResponse<MineIncomeBean>> getIncome() {
        // getIncome maps onto the service's income method.
        return RetrofitManager.getInstance()
                .createService(ApiService.Withdraw.class)
                .income();
    }

    @Override
    public Observable<BaseResponse> withdraw(String withdrawalModeId, String amount, int moneyId) {
        // The arguments are passed in the same order the contract declares them.
        return RetrofitManager.getInstance()
                .createService(ApiService.Withdraw.class)
                .withdraw(withdrawalModeId, amount, moneyId);
    }
}

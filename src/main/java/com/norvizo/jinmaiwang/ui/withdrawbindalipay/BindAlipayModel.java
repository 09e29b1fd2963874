/*
 * Forwards the Alipay binding calls to ApiService.Withdraw through the shared RetrofitManager.
 * Each method builds a new service proxy and returns the Observable for the presenter to subscribe
 * to.
 */
package com.norvizo.jinmaiwang.ui.withdrawbindalipay;

import com.norvizo.jinmaiwang.bean.BindAlipayNotesBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class BindAlipayModel implements BindAlipayContract.IModel {
    @Override
    public Observable<BaseResponse<BindAlipayNotesBean>> getNotes(String key) {
        // The key picks which settings block the server returns, and the activity passes
        // "matter_setting".
        return RetrofitManager.getInstance()
                .createService(ApiService.Withdraw.class)
                .bindAlipayNotes(key);
    }

    @Override
    public Observable<BaseResponse> bind(String realName, String alipayAccount) {
        return RetrofitManager.getInstance()
                .createService(ApiService.Withdraw.class)
                .bindAlipay(realName, alipayAccount);
    }

    @Override
    public Observable<BaseResponse> bindchange(String id, String realName, String alipayAccount) {
        // The id goes first, followed by the name and account, in the same order as the contract.
        return RetrofitManager.getInstance()
                .createService(ApiService.Withdraw.class)
                .bindchange(id, realName, alipayAccount);
    }
}

/*
 * Each method builds the Withdraw API service from the RetrofitManager singleton and returns one
 * request's Observable, left unsubscribed for the presenter. The send request takes no number, and
 * verify forwards the WeChat code and the SMS code unchanged.
 */
package com.norvizo.jinmaiwang.ui.withdrawchangewxbindverify;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class ChangeWxBindModel implements ChangeWxBindContract.IModel {

    @Override
    public Observable<BaseResponse> send() {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).changeWxBindSend();
    }

    @Override
    public Observable<BaseResponse> verify(String code, String sms) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).changeWxBindVerify(code,sms);
    }
}

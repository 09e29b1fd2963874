/*
 * Each call builds the Withdraw API service from the RetrofitManager singleton and returns the
 * Observable for one request: sending a code to a number, or binding a number with its code.
 * Nothing is subscribed here; the presenter does that through RetrofitManager.request.
 */
package com.norvizo.jinmaiwang.ui.withdrawbindmobile;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class BindPhoneModel implements BindPhoneContract.IModel {

    @Override
    public Observable<BaseResponse> sendVerificationCode(String mobile) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).bindMobileSendVerificationCode(mobile);
    }

    @Override
    public Observable<BaseResponse> bind(String mobile, String verificationCode) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).bindMobile(mobile, verificationCode);
    }
}

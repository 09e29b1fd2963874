/*
 * Turns the contract's two model calls into Retrofit requests against the login API. Each call
 * creates the service through the RetrofitManager singleton and returns its Observable
 * unsubscribed.
 */
package com.norvizo.jinmaiwang.ui.loginmobileverify;

import com.norvizo.jinmaiwang.bean.LoginBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class VerificationCodeModel implements VerificationCodeContract.IModel {

    @Override
    public Observable<BaseResponse> sendVerificationCode(String phoneNumber) {
        // The second argument is the fixed value 1004 on every send from this screen.
        return RetrofitManager.getInstance().createService(ApiService.Login.class)
                .sendVerificationCode(phoneNumber, 1004);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(Map<String, String> params) {
        // The params map goes to the API exactly as the presenter built it.
        return RetrofitManager.getInstance().createService(ApiService.Login.class)
                .phoneLogin(params);
    }
}

/*
 * Requests a code for a mobile number through ApiService.Login.sendVerificationCode on the shared
 * RetrofitManager. The fixed value 1004 is always passed as the second argument.
 */
package com.norvizo.jinmaiwang.ui.loginmobile;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * 功能：手机号登陆界面
 */
public class PhoneLoginModel implements PhoneLoginContract.IModel {

    @Override
    public Observable<BaseResponse> sendVerificationCode(String mobile) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class)
                .sendVerificationCode(mobile, 1004);
    }

}

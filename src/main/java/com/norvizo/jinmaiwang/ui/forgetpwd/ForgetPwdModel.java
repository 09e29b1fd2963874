/*
 * Forwards each reset call straight to the ApiService from RetrofitManager, passing the arguments
 * through unchanged. It adds no threading or error handling, and it asks RetrofitManager for the
 * service on every call.
 */
package com.norvizo.jinmaiwang.ui.forgetpwd;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class ForgetPwdModel implements ForgetPwdContract.IModel {
    @Override
    public Observable<BaseResponse<String>> sendPhoneCode(String phoneNum) {
        return RetrofitManager.getInstance().createService(ApiService.class).sendPhoneCode(phoneNum);
    }

    @Override
    public Observable<BaseResponse<String>> forgetPassWord(String mobile, String code, String password, String passwordConfirmation) {
        return RetrofitManager.getInstance().createService(ApiService.class).forgetPassWord(mobile, code, password, passwordConfirmation);
    }
}

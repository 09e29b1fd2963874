/*
 * Builds the two registration requests from the ApiService.Login service obtained through
 * RetrofitManager and returns them as Observables. RegisterPresenter hands each one to
 * RetrofitManager.request and adds the result to its mRxManager.
 */
package com.norvizo.jinmaiwang.ui.register;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.HashMap;

public class RegisterModel implements RegisterContract.IModel {

    @Override
    public Observable<BaseResponse<String>> sendRegisterCode(String mobile) {
        // A service instance is requested from RetrofitManager on every call rather than kept in a
        // field.
        return RetrofitManager.getInstance().createService(ApiService.Login.class).sendRegisterCode(mobile);
    }

    @Override
    public Observable<BaseResponse<String>> registerConfirm(HashMap<String, String> map) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).registerConfirm(map);
    }
}

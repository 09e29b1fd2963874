/*
 * Each method builds a Retrofit service from RetrofitManager and returns the call's Observable.
 * The subscription happens later, in LoginPresenter through RetrofitManager.request. The customer
 * service call uses ApiService; the WX login and switch calls use ApiService.Login.
 */
package com.norvizo.jinmaiwang.ui.login;

import com.norvizo.jinmaiwang.bean.LoginBean;
import com.norvizo.jinmaiwang.bean.LoginCustomerServiceBean;
import com.norvizo.jinmaiwang.bean.PhoneLoginSwitchBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel implements LoginContract.IModel{

    @Override
    public Observable<BaseResponse<LoginCustomerServiceBean>> getCustomerService() {
        return RetrofitManager.getInstance().createService(ApiService.class).loginCustomerService();
    }


    @Override
    public Observable<BaseResponse<LoginBean>> wxLogin(Map<String,String> params) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).wxLogin(params);
    }

    @Override
    public Observable<BaseResponse<PhoneLoginSwitchBean>> phoneLoginSwitch() {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).phoneLoginSwitch();
    }

}

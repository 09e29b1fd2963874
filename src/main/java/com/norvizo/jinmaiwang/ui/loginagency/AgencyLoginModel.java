/*
 * Provides the network call for the password login. The parameter map goes unchanged to
 * ApiService.Login.agencyLogin through the shared RetrofitManager instance. The caller receives
 * the Observable and passes it to RetrofitManager.request.
 */
package com.norvizo.jinmaiwang.ui.loginagency;

import com.norvizo.jinmaiwang.bean.LoginBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 功能：代理商登录
 */
public class AgencyLoginModel implements AgencyLoginContract.IModel {

    @Override
    public Observable<BaseResponse<LoginBean>> login(Map<String, String> paramsMap) {
        return RetrofitManager.getInstance()
                .createService(ApiService.Login.class).agencyLogin(paramsMap);
    }

}

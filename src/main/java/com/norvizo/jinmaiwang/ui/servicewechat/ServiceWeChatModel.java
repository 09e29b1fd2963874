/*
 * Builds the ApiService from the shared RetrofitManager and returns its customer-service request
 * unsubscribed, so no network call happens until the presenter subscribes.
 */
package com.norvizo.jinmaiwang.ui.servicewechat;

import com.norvizo.jinmaiwang.bean.CustomServiceBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class ServiceWeChatModel implements ServiceWeChatContract.IModel {
    @Override
    public Observable<BaseResponse<CustomServiceBean>> getCustomServiceInfo() {
        return RetrofitManager.getInstance().createService(ApiService.class).getCustomServiceInfo();
    }
}

package com.norvizo.jinmaiwang.ui.inputwxid;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * Builds the WeChat ID bind request from the shared RetrofitManager's API service. The response
 * carries no typed body, only the plain BaseResponse.
 */
public class InputWxModel implements InputWxContract.IModel {

    @Override
    public Observable<BaseResponse> bind(String wxId) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .inputWxIdBind(wxId);
    }
}

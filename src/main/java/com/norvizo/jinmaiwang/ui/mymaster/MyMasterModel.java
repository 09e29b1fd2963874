/*
 * Builds the MyMaster service nested in ApiService from the shared RetrofitManager. It returns the
 * master() observable for MyMasterPresenter to subscribe to.
 */
package com.norvizo.jinmaiwang.ui.mymaster;

import com.norvizo.jinmaiwang.bean.MasterBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class MyMasterModel implements MyMasterContract.IModel {
    @Override
    public Observable<BaseResponse<MasterBean>> getMasterInfo() {
        return RetrofitManager.getInstance().createService(ApiService.MyMaster.class).master();
    }
}

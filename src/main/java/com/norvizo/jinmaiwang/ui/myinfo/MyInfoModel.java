/*
 * Supplies the two profile requests by building ApiService from the shared RetrofitManager and
 * returning its observables, which MyInfoPresenter then subscribes to.
 */
package com.norvizo.jinmaiwang.ui.myinfo;

import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.MyMasterInfoBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class MyInfoModel implements MyInfoContract.IModel {
    @Override
    public Observable<BaseResponse<MineIncomeBean>> getInfo() {
        // A service is created on each call, and nothing is cached in this class.
        return RetrofitManager.getInstance().createService(ApiService.class).myInfo();
    }

    @Override
    public Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo() {
        return RetrofitManager.getInstance().createService(ApiService.class).masterInfo();
    }
}

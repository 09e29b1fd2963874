/*
 * Implements the income-detail model by building the ApiService.IncomeDetail Retrofit service
 * through the RetrofitManager singleton on each call. It returns that service's Observable without
 * subscribing, since the presenter subscribes. getList maps to moreIncome and getOther to
 * moreOther, each passing type and page unchanged.
 */
package com.norvizo.jinmaiwang.ui.incomedetail;

import com.norvizo.jinmaiwang.bean.ContributeInComeBean;
import com.norvizo.jinmaiwang.bean.base.BasePageBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class IncomeDetailModel implements IncomeDetailContract.IModel {

    @Override
    public Observable<BaseResponse<ContributeInComeBean>> getList(int type, int page) {
        return RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class).moreIncome(type ,page);
    }

    @Override
    public Observable<BaseResponse<BasePageBean<ContributeInComeBean.DataBean>>> getOther(int type, int page) {
        return RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class).moreOther(type ,page );
    }
}

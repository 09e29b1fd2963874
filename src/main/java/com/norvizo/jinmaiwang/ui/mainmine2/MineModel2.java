/*
 * Supplies the three network calls behind the mine screen. Each method gets an ApiService
 * interface from the RetrofitManager singleton and returns the call's Observable without
 * subscribing, leaving subscription to the presenter.
 */
package com.norvizo.jinmaiwang.ui.mainmine2;

import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.MyMasterInfoBean;
import com.norvizo.jinmaiwang.bean.RewardRulesBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class MineModel2 implements MineContract2.IModel {
    @Override
    public Observable<BaseResponse<MineIncomeBean>> getIncome() {
        // A service instance is requested on every call; this class caches nothing and holds no
        // state.
        return RetrofitManager.getInstance().createService(ApiService.Mine.class).income();
    }

    @Override
    public Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo() {
        return RetrofitManager.getInstance().createService(ApiService.MyMaster.class).masterInfo();
    }

    @Override
    public Observable<BaseResponse<RewardRulesBean>> getRewardRules() {
        return RetrofitManager.getInstance().createService(ApiService.TeamMember.class).getRewardRules();
    }
}

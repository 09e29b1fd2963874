package com.norvizo.jinmaiwang.ui.memberincomerecord;

import com.norvizo.jinmaiwang.bean.IncomeRecordBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * Maps the request to the team-member income endpoint, passing page, size and type through
 * unchanged.
 */
public class IncomeRecordPageModel implements IncomeRecordPageContract.IModel {
    @Override
    public Observable<BaseResponse<IncomeRecordBean>> getIncomeRecord(int page, int perPage, int type) {
        return RetrofitManager.getInstance().createService(ApiService.class).teamMemberIncomeRecord(page, perPage, type);
    }
}

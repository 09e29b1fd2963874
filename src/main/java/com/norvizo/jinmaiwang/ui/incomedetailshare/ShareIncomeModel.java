/*
 * Fetches one page of income entries by creating the IncomeDetail Retrofit service and calling
 * shareIncome with the given type and page; the Observable is handed back unsubscribed.
 */
package com.norvizo.jinmaiwang.ui.incomedetailshare;

import com.norvizo.jinmaiwang.bean.ShareIncomeBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class ShareIncomeModel implements ShareIncomeContract.IModel {
    @Override
    public Observable<BaseResponse<List<ShareIncomeBean>>> getList(int type, int page) {
        return RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class).shareIncome(type, page);
    }
}

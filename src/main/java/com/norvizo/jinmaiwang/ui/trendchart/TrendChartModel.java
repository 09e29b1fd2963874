/*
 * Supplies the daily trend request by creating the TrendChart API service through the
 * RetrofitManager singleton and returning its Observable for the given date.
 */
package com.norvizo.jinmaiwang.ui.trendchart;

import com.norvizo.jinmaiwang.bean.TrendChartDailyBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class TrendChartModel implements TrendChartContract.IModel {


    @Override
    public Observable<BaseResponse<TrendChartDailyBean>> getDailyDatas(String hourDataDate) {
        // The Observable is only built and returned here; the presenter subscribes to it.
        return RetrofitManager.getInstance().createService(ApiService.TrendChart.class).trendChartDaily(hourDataDate);
    }
}

/*
 * Supplies one page of ranking articles for a type by calling the topList endpoint on a service
 * created by the shared RetrofitManager. The result is an Observable for the presenter to run.
 */
package com.norvizo.jinmaiwang.ui.top;

import com.norvizo.jinmaiwang.bean.TopArticleBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class TopPageModel implements TopPageContract.IModel {

    @Override
    public Observable<BaseResponse<List<TopArticleBean>>> getList(String type, int page) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .topList(type, page);
    }

}

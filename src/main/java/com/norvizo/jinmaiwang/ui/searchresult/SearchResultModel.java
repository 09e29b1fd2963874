package com.norvizo.jinmaiwang.ui.searchresult;

import com.norvizo.jinmaiwang.bean.ArticleListBean.ListBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

/**
 * Builds the service on each call and passes the keyword and page unchanged to the article search
 * request, whose @Query encodes the keyword.
 */
public class SearchResultModel implements SearchResultContract.IModel {

    @Override
    public Observable<BaseResponse<List<ListBean>>> getSearchResult(String keyword, int page) {
        return RetrofitManager.getInstance().createService(ApiService.class).articleSearch(keyword, page);
    }
}

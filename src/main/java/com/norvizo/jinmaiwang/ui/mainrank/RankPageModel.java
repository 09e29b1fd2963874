package com.norvizo.jinmaiwang.ui.mainrank;

import com.norvizo.jinmaiwang.bean.RankPageBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class RankPageModel implements RankPageContract.IModel {

    @Override
    public Observable<BaseResponse<List<RankPageBean>>> getList(String date, int page) {
        // Builds the Rank service through the shared RetrofitManager and requests one page of the
        // given date.
        return RetrofitManager.getInstance().createService(ApiService.Rank.class).list(date, page);
    }
}

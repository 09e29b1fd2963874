/*
 * Builds the ApiService through RetrofitManager on each call and returns its uploadHistory request
 * for the given page, leaving the subscription to the caller.
 */
package com.norvizo.jinmaiwang.ui.uploadhistory;

import com.norvizo.jinmaiwang.bean.UploadHistoryBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

/**
 * @see UploadHistoryContract.IModel
 */
public class UploadHistoryModel implements UploadHistoryContract.IModel {

    @Override
    public Observable<BaseResponse<List<UploadHistoryBean>>> getList(int page) {
        return RetrofitManager.getInstance().createService(ApiService.class).uploadHistory(page);
    }

}

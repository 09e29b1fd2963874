/*
 * Builds ApiService through RetrofitManager on every call and returns its upload Observable
 * without subscribing.
 */
package com.norvizo.jinmaiwang.ui.uploadarticle;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class UploadArticleModel implements UploadArticleContract.IModel {
    @Override
    public Observable<BaseResponse> uploadArticle(String articleUrl) {
        return RetrofitManager.getInstance().createService(ApiService.class).uploadArticle(articleUrl);
    }
}

/*
 * Runs an article upload: it checks that view and model are attached, takes the request from the
 * model, and maps success to true and error to false on the view. The request's handle is kept in
 * mRxManager.
 */
package com.norvizo.jinmaiwang.ui.uploadarticle;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

import io.reactivex.Observable;

/**
 * 录入文章
 */
public class UploadArticlePresenter extends UploadArticleContract.AbstractPresenter {
    @Override
    public void uploadArticle(String articleUrl) {
        // If either side is detached, the view gets no callback.
        if (mView == null || mModel == null) {
            return;
        }
        Observable<BaseResponse> requestObservable = mModel.uploadArticle(articleUrl);
        BaseObserver<BaseResponse> observer = new BaseObserver<BaseResponse>(mView) {
            @Override
            public void onSuccess(BaseResponse response) {
                mView.onUploadArticle(true);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                // Base error handling runs before the view hears of the failure.
                super.onError(errorBean);
                mView.onUploadArticle(false);
            }
        };
        mRxManager.add(RetrofitManager.getInstance().request(requestObservable, observer));
    }
}

/*
 * Runs the model's requests through RetrofitManager, adds each result to mRxManager, and reports
 * back to the view. Both methods do nothing when the model or the view is missing. A refresh
 * succeeds only when the response carries data. A list fetch reports success whenever a response
 * arrives and leaves empty data for the view to treat as the end of the list.
 */
package com.norvizo.jinmaiwang.ui.articlelist;

import com.norvizo.jinmaiwang.bean.ArticleListBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class ArticleListPresenter extends ArticleListContract.AbstractPresenter {
    @Override
    public void refreshArticleList(int type,int tagId) {
        if (mModel == null || mView == null)  return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.refreshArticleList(type,tagId), new BaseObserver<BaseResponse<ArticleListBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<ArticleListBean> response) {
                        // A response without data counts as a failed refresh, so the view prepends
                        // items only when data is present.
                        mView.onRefreshArticleList(response.getData() != null,response.getData());
                    }

                    /**
                     * 请求失败的错误处理
                     */
                    @Override
                    public void onError(NetErrorBean netErrorBean){
                        // The base observer handles the error first; the view is then told that
                        // the refresh failed so it can finish the refresh layout.
                        super.onError(netErrorBean);
                        mView.onRefreshArticleList(false,null);
                    }
                })
        );
    }

    @Override
    public void getArticleList(int channelId, int page, int type) {
        if (mModel == null || mView == null)  return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getArticleList(channelId,page,type), new BaseObserver<BaseResponse<ArticleListBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<ArticleListBean> response) {
                        ArticleListBean data = response.getData();
                        // A null body becomes page 0 and a null list, which the fragment answers
                        // with loadMoreEnd.
                        mView.onGetArticleList(true,data !=null ? data.getPage(): 0,data !=null ? data.getList(): null);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean){
                        super.onError(netErrorBean);
                        // Failure reports page 0 and null data; the view marks load-more failed.
                        mView.onGetArticleList(false,0,null);
                    }
                })
        );
    }
}

/*
 * Runs the search request for the fragment and reports both outcomes through the view's single
 * callback: true with the response data on success, false with null on error.
 */
package com.norvizo.jinmaiwang.ui.searchresult;

import com.norvizo.jinmaiwang.bean.ArticleListBean.ListBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

import java.util.List;

public class SearchResultPresenter extends SearchResultContract.AbstractPresenter {

    @Override
    public void getSearchResult(String keyword, int page) {
        // Without both model and view nothing is requested and the view receives no callback.
        if (mModel == null
                || mView == null) {
            return;
        }

        // Sent as typed: Retrofit's @Query encodes it.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getSearchResult(keyword, page), new BaseObserver<BaseResponse<List<ListBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<ListBean>> baseResponse) {
                List<ListBean> datas = baseResponse.getData();
                mView.onGetSearchResult(true, datas);
            }

            @Override
            public void onError(NetErrorBean error) {
                // The base observer's error handling runs first, then the view learns that the
                // request failed.
                super.onError(error);

                mView.onGetSearchResult(false, null);
            }
        }));

    }
}

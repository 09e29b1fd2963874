/*
 * Runs the model's page request and forwards the outcome to the view as a success flag plus a
 * list. The subscription is registered with mRxManager, and both the success and error paths end
 * in onGetList.
 */
package com.norvizo.jinmaiwang.ui.top;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.TopArticleBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

import java.util.List;

public class TopPagePresenter extends TopPageContract.AbstractPresenter {

    @Override
    public void getList(String type, int page) {
        // Without an attached model or view, nothing is requested and the view gets no callback.
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(type, page),
                new BaseObserver<BaseResponse<List<TopArticleBean>>>(mView) {

                    @Override
                    public void onSuccess(BaseResponse<List<TopArticleBean>> response) {
                        List<TopArticleBean> datas = response.getData();
                        // A response with null data counts as a failure, so the fragment rolls
                        // back its page count.
                        mView.onGetList(datas != null, datas);
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        // The base error handling runs first, then the view is told the request
                        // failed.
                        super.onError(errorBean);
                        mView.onGetList(false, null);
                    }

                }));
    }

}

/*
 * Runs the video tab's two requests and reports each result to the view, returning quietly when
 * the model or view is not set. Subscriptions go through RetrofitManager.request and are added to
 * mRxManager. After BaseObserver's own error handling, failures still call the view, with false or
 * null.
 */
package com.norvizo.jinmaiwang.ui.mainvideo;

import com.norvizo.jinmaiwang.bean.HomeChannelBean;
import com.norvizo.jinmaiwang.bean.HomeSignInVisibilityBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

import java.util.List;

public class VideoPresenter extends VideoContract.AbstractPresenter {
    @Override
    public void getSignInVisibility() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().<HomeSignInVisibilityBean>request(mModel.getSignInVisibility(),
                new BaseObserver<BaseResponse<HomeSignInVisibilityBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<HomeSignInVisibilityBean> response) {
                        HomeSignInVisibilityBean data = response.getData();
                        // Only a sign_in_show value of exactly 1 shows the button; null data, 0 or
                        // any other value hides it, as does the error path below.
                        mView.onGetSignInVisibility(data != null && data.getSign_in_show() == 1);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        mView.onGetSignInVisibility(false);
                    }
                }));
    }

    @Override
    public void getChannel() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().<List<HomeChannelBean>>request(mModel.getChannel(),
                new BaseObserver<BaseResponse<List<HomeChannelBean>>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<List<HomeChannelBean>> response) {
                        List<HomeChannelBean> datas = response.getData();
                        // Success is reported as true even for an empty list, which onGetChannel
                        // then turns into the empty state.
                        mView.onGetChannel(true, datas);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        mView.onGetChannel(false, null);
                    }
                }));
    }
}

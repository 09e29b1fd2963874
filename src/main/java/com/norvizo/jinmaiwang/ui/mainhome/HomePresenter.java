/*
 * Bridges the home model and view. Each public method checks that both are attached, subscribes to
 * one model observable through RetrofitManager.request with a BaseObserver bound to the view, and
 * adds the subscription to mRxManager. Success and error callbacks translate the BaseResponse into
 * one view callback. Channel and sign-in requests report both outcomes. The popup request reports
 * only a successful, non-null result, so failures reach only BaseObserver's default handling.
 */
package com.norvizo.jinmaiwang.ui.mainhome;

import com.norvizo.jinmaiwang.bean.HomeChannelBean;
import com.norvizo.jinmaiwang.bean.HomeDialogBean;
import com.norvizo.jinmaiwang.bean.HomeSignInVisibilityBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

import java.util.List;

public class HomePresenter extends HomeContract.AbstractPresenter {

    @Override
    public void getChannel() {
        // A detached presenter silently drops the request. The view gets no callback, so its
        // loading state is left untouched.
        if (mModel == null || mView == null) {
            return;
        }
        // Adding to mRxManager keeps the subscription together with the presenter's other
        // requests.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getChannel(), new BaseObserver<BaseResponse<List<HomeChannelBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<HomeChannelBean>> response) {
                List<HomeChannelBean> channelDatas = response.getData();
                // The data may be null here. The fragment's notEmpty check turns null into the
                // empty state.
                mView.onGetChannel(true, channelDatas);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                // Base handling runs first. Then the view learns of the failure, with a null list.
                super.onError(errorBean);
                mView.onGetChannel(false, null);
            }
        }));
    }

    @Override
    public void getDialogData(int position) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getDialogData(position), new BaseObserver<BaseResponse<List<HomeDialogBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<HomeDialogBean>> response) {
                List<HomeDialogBean> dialogDatas = response.getData();
                // A null payload produces no callback at all, so no popup is shown.
                if (dialogDatas != null) {
                    mView.onGetDialogData(dialogDatas);
                }
            }
        }));
    }

    @Override
    public void getSignInVisibility() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getSignInVisibility(), new BaseObserver<BaseResponse<HomeSignInVisibilityBean>>(mView) {

            @Override
            public void onSuccess(BaseResponse<HomeSignInVisibilityBean> response) {
                HomeSignInVisibilityBean visibilityBean = response.getData();
                // Only a non-null bean whose flag is exactly 1 shows sign-in. A missing bean hides
                // it.
                mView.onGetSignInVisibility(visibilityBean != null && visibilityBean.getSign_in_show() == 1);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                // On failure, sign-in is hidden rather than left in its layout default.
                mView.onGetSignInVisibility(false);
            }
        }));
    }
}

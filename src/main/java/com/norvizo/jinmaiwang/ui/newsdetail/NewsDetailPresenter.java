/*
 * Relays four network requests for the article detail screen from the model to the view: the app
 * id from getWxAppId for the third-party app dialog, a task-center task detail, a newbie task
 * reward, and article share data that carries the short chain. Each public method does nothing
 * unless both mModel and mView are set. Otherwise it passes the model's Observable to
 * RetrofitManager.request with a BaseObserver bound to the view, and adds the result to
 * mRxManager. Every callback answers the view with a success flag and a payload. On error the base
 * handling runs first, and then the view gets false with null.
 */
package com.norvizo.jinmaiwang.ui.newsdetail;

import com.norvizo.jinmaiwang.bean.ArticleShareBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.TaskCenterTaskDetailBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class NewsDetailPresenter extends NewsDetailContract.AbstractPresenter {

    @Override
    public void showThirdAppDialog() {
        // When the presenter is not attached, the request is skipped entirely, so the view gets no
        // callback at all.
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<WXAppIdBean> response) {
                    // A response without data counts as failure: the flag becomes false and the
                    // null bean is passed along with it.
                    WXAppIdBean wxAppIdBean = response.getData();
                    mView.onShowThirdAppDialog(wxAppIdBean != null, wxAppIdBean);
                }

                @Override
                public void onError(NetErrorBean errorBean) {
                    // super.onError runs first; the view then receives false and null, the same
                    // shape as an empty success.
                    super.onError(errorBean);
                    mView.onShowThirdAppDialog(false,null);
                }
            }));
        }
    }

    @Override
    public void getTaskDetail(String activityCode) {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.getTaskDetail(activityCode), new BaseObserver<BaseResponse<TaskCenterTaskDetailBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<TaskCenterTaskDetailBean> baseResponse) {
                    // As with the app id, null data turns into a false flag rather than a separate
                    // error path.
                    TaskCenterTaskDetailBean data = baseResponse.getData();
                    mView.onGetTaskDetail(data != null, data);
                }

                @Override
                public void onError(NetErrorBean errorBean) {
                    super.onError(errorBean);
                    mView.onGetTaskDetail(false,null);
                }
            }));
        }
    }

    @Override
    public void getNewbieTaskReward(int activityId) {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.getNewbieTaskReward(activityId), new BaseObserver<BaseResponse>(mView) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // Unlike the other three requests, success here does not depend on the
                    // payload: any successful response reports true with its status value, which
                    // the view must interpret.
                    mView.onGetNewbieTaskReward(true,baseResponse.getStatus());
                }

                @Override
                public void onError(NetErrorBean errorBean) {
                    super.onError(errorBean);
                    mView.onGetNewbieTaskReward(false,null);
                }
            }));
        }
    }

    @Override
    public void getShortChain(int articleId, int channelType) {
        if (mModel != null && mView != null) {
            // The short chain comes from the share data request, keyed by articleId and channelType.
            mRxManager.add(RetrofitManager.getInstance().request(mModel.getShareData(articleId,channelType), new BaseObserver<BaseResponse<ArticleShareBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<ArticleShareBean> response) {
                    ArticleShareBean articleShareBean = response.getData();
                    // The same null check applies: a missing ArticleShareBean reports false.
                    mView.onGetShortChain(articleShareBean != null,articleShareBean);
                }

                @Override
                public void onError(NetErrorBean errorBean) {
                    super.onError(errorBean);
                    mView.onGetShortChain(false,null);
                }
            }));
        }
    }
}

/*
 * Runs each sign-in request and reports its outcome to the view. Every method first checks that
 * the model and view are attached. It then subscribes through RetrofitManager.request with a
 * BaseObserver and registers the subscription with mRxManager. A success whose payload is null
 * reaches the view as a failure. Errors pass through BaseObserver's own handling first and then
 * reach the view as (false, null). The newbie reward request is the one exception: it reports the
 * response status rather than a payload.
 */
package com.norvizo.jinmaiwang.ui.signin;

import com.norvizo.jinmaiwang.bean.ArticleShareBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.SignInBean;
import com.norvizo.jinmaiwang.bean.SignInInitDataBean;
import com.norvizo.jinmaiwang.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.jinmaiwang.bean.TaskCenterTaskDetailBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class SignInPresenter extends SignInContract.AbstractPresenter {
    @Override
    public void getInitData() {
        // Returns silently when detached, so the view then gets no callback at all and must not
        // wait on one.
        if(mModel == null || mView == null) return;
        // Adding the subscription to mRxManager keeps it with the presenter's other requests
        // instead of leaving it untracked.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getInitData(), new BaseObserver<BaseResponse<SignInInitDataBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<SignInInitDataBean> response) {
                SignInInitDataBean data = response.getData();
                // For example, a response with a null data field yields onGetInitData(false,
                // null), the same call the view receives on a network error.
                mView.onGetInitData(data != null, data);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                // The base handling runs before the view callback, so any effect it has comes
                // before the view hears of the failure.
                super.onError(errorBean);
                mView.onGetInitData(false, null);
            }
        }));
    }

    @Override
    public void isShowRecommendArticleDialog() {
        if(mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.isShowRecommendArticleDialog(), new BaseObserver<BaseResponse<SignInIsShowRecommedArticleDialogBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<SignInIsShowRecommedArticleDialogBean> response) {
                SignInIsShowRecommedArticleDialogBean data = response.getData();
                // A null payload is reported as failure here as well, so the view decides whether
                // to show the dialog only from a non-null bean.
                mView.onIsShowRecommendArticleDialog(data != null, data);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                mView.onIsShowRecommendArticleDialog(false, null);
            }
        }));
    }

    @Override
    public void signIn() {
        if(mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.signIn(), new BaseObserver<BaseResponse<SignInBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<SignInBean> response) {
                SignInBean data = response.getData();
                // The view learns of a completed sign-in only through a non-null bean; a
                // successful response without data reads as failure.
                mView.onSignIn(data != null, data);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                mView.onSignIn(false, null);
            }
        }));
    }

    @Override
    public void getShareData(int articleId, int type) {
        if(mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getShareData(articleId, type), new BaseObserver<BaseResponse<ArticleShareBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<ArticleShareBean> response) {
                ArticleShareBean data = response.getData();
                mView.onGetShareData(data != null, data);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                // The view must handle a null ArticleShareBean whenever the flag is false.
                mView.onGetShareData(false, null);
            }
        }));
    }

    @Override
    public void getWxAppId() {
        if(mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<WXAppIdBean> response) {
                WXAppIdBean data = response.getData();
                mView.onGetWxAppId(data != null, data);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                mView.onGetWxAppId(false, null);
            }
        }));
    }

    @Override
    public void getTaskDetail(String activityCode) {
        if(mModel == null || mView == null) return;
        // Like the other requests, an activityCode the server rejects lands in onError, and the
        // view then receives (false, null).
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getTaskDetail(activityCode), new BaseObserver<BaseResponse<TaskCenterTaskDetailBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<TaskCenterTaskDetailBean> response) {
                TaskCenterTaskDetailBean data = response.getData();
                mView.onGetTaskDetail(data != null, data);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                mView.onGetTaskDetail(false, null);
            }
        }));

    }

    @Override
    public void getNewbieTaskReward(int activityId) {
        if(mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getNewbieTaskReward(activityId), new BaseObserver<BaseResponse>(mView) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Always reports true on success whatever the payload, because the raw response
                // has no bean to test; the view gets the status string to interpret.
                mView.onGetNewbieTaskReward(true, response.getStatus());
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                // On failure the status is null, so the view must not read it without checking the
                // flag.
                mView.onGetNewbieTaskReward(false, null);
            }
        }));
    }
}

/*
 * Implements the sign-in model by turning each call into a Retrofit request Observable. Every
 * method asks the RetrofitManager singleton for a service interface on each call, either the
 * SignIn, root or TaskCenter one. It returns the Observable unsubscribed and caches nothing here.
 */
package com.norvizo.jinmaiwang.ui.signin;

import com.norvizo.jinmaiwang.bean.ArticleShareBean;
import com.norvizo.jinmaiwang.bean.SignInBean;
import com.norvizo.jinmaiwang.bean.SignInInitDataBean;
import com.norvizo.jinmaiwang.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.jinmaiwang.bean.TaskCenterTaskDetailBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class SignInModel implements SignInContract.IModel{
    @Override
    public Observable<BaseResponse<SignInInitDataBean>> getInitData() {
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class).initData();
    }

    @Override
    public Observable<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommendArticleDialog() {
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class).isShowRecommedArticleDialog();
    }

    @Override
    public Observable<BaseResponse<SignInBean>> signIn() {
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class).signIn();
    }

    @Override
    public Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int type) {
        // Passes the caller's article id and type unchanged, with a fixed third argument of 1.
        return RetrofitManager.getInstance().createService(ApiService.class).articleShare(articleId, type, 1);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform argument is always the literal "android".
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String activityCode) {
        // activityCode is forwarded as given, with no check for null or empty here.
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).taskDetail(activityCode);
    }

    @Override
    public Observable<BaseResponse> getNewbieTaskReward(int activityId) {
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).getNewbieTaskReward(activityId);
    }
}

/*
 * Each method gets a service from the RetrofitManager singleton and returns the Observable for one
 * endpoint. Nothing here subscribes or chooses threads; that is left to the caller. Share and
 * app-id calls use ApiService, while task detail and reward use ApiService.TaskCenter.
 */
package com.norvizo.jinmaiwang.ui.newsdetail;

import com.norvizo.jinmaiwang.bean.ArticleShareBean;
import com.norvizo.jinmaiwang.bean.TaskCenterTaskDetailBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class NewsDetailModel implements NewsDetailContract.IModel {

    @Override
    public Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int channelType) {
        // articleShare takes a fixed third argument of 1 besides the article id and channel.
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .articleShare(articleId, channelType,1);
    }

    /**
     * Makes the same wxAppId request with the platform string "android" as getWxAppId, so both
     * return the same data.
     */
    @Override
    public Observable<BaseResponse<WXAppIdBean>> showThirdAppDialog() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .wxAppId("android");
    }

    /**
     * Task calls come from the separate TaskCenter service interface, keyed by the activity code
     * the caller passes.
     */
    @Override
    public Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String activityCode) {
        return RetrofitManager.getInstance()
                .createService(ApiService.TaskCenter.class)
                .taskDetail(activityCode);
    }

    @Override
    public Observable<BaseResponse> getNewbieTaskReward(int activityId) {
        return RetrofitManager.getInstance()
                .createService(ApiService.TaskCenter.class)
                .getNewbieTaskReward(activityId);
    }
}

/*
 * Supplies the task center's network calls as observables built from Retrofit services. Each
 * method asks the RetrofitManager singleton for a service interface and returns its call without
 * subscribing. The presenter passes the result to RetrofitManager.request.
 */
package com.norvizo.jinmaiwang.ui.taskcenter;

import com.norvizo.jinmaiwang.bean.FaceToFaceInviteBean;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.TaskCenterBean;
import com.norvizo.jinmaiwang.bean.TaskCenterTaskDetailBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * 任务中心
 */

public class TaskCenterModel implements TaskCenterContract.IModel {
    @Override
    public Observable<BaseResponse<TaskCenterBean>> getTask() {
        // Task list, task detail and newbie reward go through the TaskCenter service. The
        // face-to-face invite and app id calls use the root ApiService, and invite uses the Invite
        // service.
        return RetrofitManager.getInstance().
                createService(ApiService.TaskCenter.class).task();
    }

    @Override
    public Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String activityCode) {
        return RetrofitManager.getInstance().
                createService(ApiService.TaskCenter.class).taskDetail(activityCode);
    }

    @Override
    public Observable<BaseResponse> getNewbieTaskReward(int activityId) {
        return RetrofitManager.getInstance().
                createService(ApiService.TaskCenter.class).getNewbieTaskReward(activityId);
    }

    @Override
    public Observable<BaseResponse<FaceToFaceInviteBean>> getFaceToFaceInviteUrl() {
        return RetrofitManager.getInstance().
                createService(ApiService.class).faceToFaceInvite();
    }

    @Override
    public Observable<BaseResponse<InviteBean>> invite(int type) {
        return RetrofitManager.getInstance().
                createService(ApiService.Invite.class).invite(type);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform string is fixed, so the server always gets "android" here.
        return RetrofitManager.getInstance().
                createService(ApiService.class).wxAppId("android");
    }
}

/*
 * Declares the three roles of the task center screen: a model that returns network observables, a
 * presenter that the view calls, and a view that receives results. Each presenter method matches
 * one model method and one view callback by name. In the presenter shown, a false flag always
 * comes with a null payload.
 */
package com.norvizo.jinmaiwang.ui.taskcenter;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.FaceToFaceInviteBean;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.TaskCenterBean;
import com.norvizo.jinmaiwang.bean.TaskCenterTaskDetailBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 任务中心
 */

public interface TaskCenterContract {


    interface IModel extends IBaseModel {

        Observable<BaseResponse<TaskCenterBean>> getTask();

        Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String activityCode);

        Observable<BaseResponse> getNewbieTaskReward(int activityId);

        Observable<BaseResponse<FaceToFaceInviteBean>> getFaceToFaceInviteUrl();

        Observable<BaseResponse<InviteBean>> invite(int type);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
    }

    /**
     * Fixes BasePresenter's type arguments to this contract's model and view, and leaves every
     * request method for the subclass to implement.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getTask();

        public abstract void getTaskDetail(String activityCode);

        public abstract void getNewbieTaskReward(int activityId);

        public abstract void getFaceToFaceInviteUrl();

        public abstract void invite(int type);

        public abstract void getWxAppId();
    }

    interface IView extends IBaseView {

        /**
         * Each ListBean holds the ActivitysBean items that the two task adapters display.
         */
        void onGetTask(boolean isSuccess, List<TaskCenterBean.ListBean> list);

        void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean taskDetailBean);

        void onGetNewbieTaskReward(boolean isSuccess, String status);

        void onGetFaceToFaceInviteUrl(boolean isSuccess, String jumpPath);

        void onInvite(boolean isSuccess, InviteBean bean);

        void onGetWxAppId(boolean isSuccess, WXAppIdBean bean);

    }


}

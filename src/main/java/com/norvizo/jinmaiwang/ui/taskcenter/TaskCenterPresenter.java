/*
 * Runs each task center request and reports the outcome to the view. Every public method returns
 * early if the model or view is missing. Otherwise it passes the model's observable and a
 * BaseObserver to RetrofitManager.request and adds what that returns to mRxManager. In each
 * observer, onSuccess decides the isSuccess flag from the response data. onError first runs the
 * base error handling and then reports failure with a null payload.
 */
package com.norvizo.jinmaiwang.ui.taskcenter;

import com.norvizo.jinmaiwang.bean.FaceToFaceInviteBean;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.TaskCenterBean;
import com.norvizo.jinmaiwang.bean.TaskCenterTaskDetailBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.StringUtils;

/**
 * 任务中心
 */

public class TaskCenterPresenter extends TaskCenterContract.AbstractPresenter {

    @Override
    public void getTask() {
        // Without both attached, nothing is sent and the view gets no callback at all.
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().
                request(mModel.getTask(), new BaseObserver<BaseResponse<TaskCenterBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<TaskCenterBean> response) {
                        TaskCenterBean bean = response.getData();
                        // Success needs data and a non-empty list. A response whose list is empty
                        // is reported as onGetTask(false, null), the same as a network error.
                        if (bean != null && ListUtils.notEmpty(bean.getList())) {
                            mView.onGetTask(true, bean.getList());
                        } else {
                            mView.onGetTask(false, null);
                        }
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onGetTask(false, null);
                    }
                }));
    }

    @Override
    public void getTaskDetail(String activityCode) {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().
                request(mModel.getTaskDetail(activityCode), new BaseObserver<BaseResponse<TaskCenterTaskDetailBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<TaskCenterTaskDetailBean> response) {
                        TaskCenterTaskDetailBean bean = response.getData();
                        // The flag is just whether data came back; the detail is not checked
                        // further.
                        mView.onGetTaskDetail(bean != null, bean);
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
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().
                request(mModel.getNewbieTaskReward(activityId), new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Any response reaching onSuccess counts as success here, since the data
                        // is not looked at. The view receives the raw status string and must read
                        // it itself.
                        mView.onGetNewbieTaskReward(true, response.getStatus());
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onGetNewbieTaskReward(false, null);
                    }
                }));
    }

    @Override
    public void getFaceToFaceInviteUrl() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().
                request(mModel.getFaceToFaceInviteUrl(), new BaseObserver<BaseResponse<FaceToFaceInviteBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<FaceToFaceInviteBean> response) {
                        FaceToFaceInviteBean bean = response.getData();
                        // A present bean with an empty jump path is treated as a failure, so the
                        // view only ever receives a non-empty path together with true.
                        if (bean != null && StringUtils.notEmpty(bean.getJumpPath())) {
                            mView.onGetFaceToFaceInviteUrl(true, bean.getJumpPath());
                        } else {
                            mView.onGetFaceToFaceInviteUrl(false, null);
                        }
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onGetFaceToFaceInviteUrl(false, null);
                    }
                }));
    }

    @Override
    public void invite(int type) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().
                request(mModel.invite(type), new BaseObserver<BaseResponse<InviteBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<InviteBean> response) {
                        InviteBean bean = response.getData();
                        // Same rule as task detail: the flag is true exactly when the data is
                        // non-null. The bean is passed either way, so false comes with null.
                        mView.onInvite(bean != null, bean);
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onInvite(false, null);
                    }
                }));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().
                request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<WXAppIdBean> response) {
                        WXAppIdBean bean = response.getData();
                        // The flag is true only when data is present. False comes with a null
                        // bean, which is the same value passed.
                        mView.onGetWxAppId(bean != null, bean);
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onGetWxAppId(false, null);
                    }
                }));
    }
}

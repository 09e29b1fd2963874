/*
 * Declares the three roles of the sign-in screen. The model returns one RxJava Observable per
 * server call, the view takes one callback per call, and the abstract presenter is typed on both
 * and starts each call. Each presenter method is paired by name with one model method and one view
 * callback, and the callback carries a success flag plus the payload.
 */
package com.norvizo.jinmaiwang.ui.signin;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.ArticleShareBean;
import com.norvizo.jinmaiwang.bean.SignInBean;
import com.norvizo.jinmaiwang.bean.SignInInitDataBean;
import com.norvizo.jinmaiwang.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.jinmaiwang.bean.TaskCenterTaskDetailBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public interface SignInContract {

    /**
     * Each method returns an Observable of the server's wrapped response; no request runs until
     * the presenter subscribes.
     */
    interface IModel extends IBaseModel{
        Observable<BaseResponse<SignInInitDataBean>> getInitData();

        Observable<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommendArticleDialog();

        Observable<BaseResponse<SignInBean>> signIn();

        Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int type);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String activityCode);

        /**
         * Uses a raw BaseResponse with no payload type, so only the response status is passed on
         * to the view.
         */
        Observable<BaseResponse> getNewbieTaskReward(int activityId);
    }
    interface IView extends IBaseView{
        /**
         * isSuccess is false when the request failed or the response carried no data, and data is
         * then null.
         */
        void onGetInitData(boolean isSuccess, SignInInitDataBean data);

        void onIsShowRecommendArticleDialog(boolean isSuccess, SignInIsShowRecommedArticleDialogBean data);

        void onSignIn(boolean isSuccess, SignInBean data);

        void onGetShareData(boolean isSuccess, ArticleShareBean data);

        void onGetWxAppId(boolean isSuccess, WXAppIdBean data);

        void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean data);

        /**
         * Receives the response status string instead of a bean; it is null when the request
         * failed.
         */
        void onGetNewbieTaskReward(boolean isSuccess, String status);
    }
    /**
     * BasePresenter supplies the mModel, mView and mRxManager fields the implementation relies on.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView>{
        public abstract void getInitData();

        public abstract void isShowRecommendArticleDialog();

        public abstract void signIn();

        public abstract void getShareData(int articleId, int type);

        public abstract void getWxAppId();

        public abstract void getTaskDetail(String activityCode);

        public abstract void getNewbieTaskReward(int activityId);
    }
}

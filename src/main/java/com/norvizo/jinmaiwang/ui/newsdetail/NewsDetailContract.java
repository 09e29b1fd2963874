/*
 * Defines how the article screen, its presenter and its model talk to each other. The presenter
 * exposes four requests. The model returns one RxJava Observable of BaseResponse per server call.
 * The view gets each result through a callback whose enable flag says whether the accompanying
 * data may be used.
 */
package com.norvizo.jinmaiwang.ui.newsdetail;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.ArticleShareBean;
import com.norvizo.jinmaiwang.bean.TaskCenterTaskDetailBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public interface NewsDetailContract {

    interface IView extends IBaseView {
        void onShowThirdAppDialog(boolean enable, WXAppIdBean bean);

        void onGetShortChain(boolean enable, ArticleShareBean bean);

        void onGetTaskDetail(boolean enable, TaskCenterTaskDetailBean bean);

        void onGetNewbieTaskReward(boolean enable, String status);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int channelType);

        Observable<BaseResponse<WXAppIdBean>> showThirdAppDialog();

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String activityCode);

        /**
         * Unlike the other calls, this response has no typed payload; the matching view callback
         * takes a String status instead.
         */
        Observable<BaseResponse> getNewbieTaskReward(int activityId);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void showThirdAppDialog();

        public abstract void getShortChain(int articleId, int channelType);

        public abstract void getTaskDetail(String activityCode);

        public abstract void getNewbieTaskReward(int activityId);
    }
}

/*
 * Declares the three parties of the home screen. The model returns raw network observables. The
 * abstract presenter exposes one trigger per request. The view receives one callback per result.
 * Each presenter method pairs with one model call and one view callback.
 */
package com.norvizo.jinmaiwang.ui.mainhome;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.HomeChannelBean;
import com.norvizo.jinmaiwang.bean.HomeDialogBean;
import com.norvizo.jinmaiwang.bean.HomeSignInVisibilityBean;
import com.norvizo.jinmaiwang.bean.MineMessagePromptBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {

    interface IView extends IBaseView {

        /**
         * isRequestSuccess is false on a network or server error, and the list is then null. It is
         * true even when the list is null or empty.
         */
        void onGetChannel(boolean isRequestSuccess, List<HomeChannelBean> channelDatas);

        void onGetSignInVisibility(boolean isVisible);

        void onGetMsgPrompt(MineMessagePromptBean dataBean);

        /**
         * Only called with a non-null list. An empty list can still arrive.
         */
        void onGetDialogData(List<HomeDialogBean> dialogDatas);
    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<List<HomeChannelBean>>> getChannel();

        /**
         * position selects which popup slot to fetch. The home screen asks for slot 1.
         */
        Observable<BaseResponse<List<HomeDialogBean>>> getDialogData(int position);

        Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility();
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getChannel();

        public abstract void getSignInVisibility();

        public abstract void getDialogData(int position);
    }
}

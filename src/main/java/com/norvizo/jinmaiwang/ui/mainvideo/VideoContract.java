/*
 * Declares the video tab's MVP contract. The model returns Observables for the channel list and
 * the sign-in flag, the view receives each result, and the abstract presenter, typed over both
 * through BasePresenter, exposes one trigger per request.
 */
package com.norvizo.jinmaiwang.ui.mainvideo;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.HomeChannelBean;
import com.norvizo.jinmaiwang.bean.HomeSignInVisibilityBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface VideoContract {
    interface IModel extends IBaseModel {

        Observable<BaseResponse<List<HomeChannelBean>>> getChannel();

        Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility();
    }

    interface IView extends IBaseView {

        void onGetSignInVisibility(boolean isVisible);

        /**
         * In VideoPresenter, a false flag always comes with null datas.
         */
        void onGetChannel(boolean isRequestSuccess, List<HomeChannelBean> datas);
    }


    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getSignInVisibility();

        public abstract void getChannel();
    }
}

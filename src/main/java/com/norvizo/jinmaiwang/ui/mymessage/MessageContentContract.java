/*
 * Defines the view, model and presenter roles for fetching one page of messages. The presenter
 * starts the request, the model supplies the network Observable, and the view receives the
 * resulting list.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.MyMessageBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MessageContentContract {

    interface IView extends IBaseView {
        /**
         * beanList is null on failure, or when the response carries no data object.
         */
        void onGetMyMessage(boolean isSuccess, List<MyMessageBean.DataBean> beanList);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<MyMessageBean>> requestMyMessage(String type, String page);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void requestMyMessage(String type, String page);
    }
}

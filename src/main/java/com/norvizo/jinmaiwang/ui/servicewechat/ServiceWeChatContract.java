/*
 * Declares the three roles of the customer-service screen: the model returns the request as an
 * Observable, the abstract presenter starts it, and the view receives the outcome through one
 * callback.
 */
package com.norvizo.jinmaiwang.ui.servicewechat;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.CustomServiceBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public class ServiceWeChatContract {
    interface IView extends IBaseView {
        /**
         * info is non-null only when isSuccess is true.
         */
        void onGetCustomServiceInfo(boolean isSuccess, CustomServiceBean.CustomServiceInfo info);
    }

    interface IModel extends IBaseModel {
        /**
         * Returns the request without running it; the presenter hands it to
         * RetrofitManager.request.
         */
        Observable<BaseResponse<CustomServiceBean>> getCustomServiceInfo();
    }

    static abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getCustomServiceInfo();
    }
}

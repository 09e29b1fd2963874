/*
 * Declares the MVP contract for the profile screen. The model returns two Retrofit observables
 * wrapped in BaseResponse, the presenter exposes one trigger per request, and the view takes a
 * success flag plus the bean for each request. Each presenter trigger pairs with one model method
 * and one view callback.
 */
package com.norvizo.jinmaiwang.ui.myinfo;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.MyMasterInfoBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public interface MyInfoContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<MineIncomeBean>> getInfo();

        Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo();
    }

    interface IView extends IBaseView {

        /**
         * In MyInfoPresenter, bean is null whenever isSuccess is false, and the same holds for
         * onGetMyMasterInfo.
         */
        void onGetInfo(boolean isSuccess, MineIncomeBean bean);

        void onGetMyMasterInfo(boolean isSuccess, MyMasterInfoBean bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getInfo();

        public abstract void getMyMasterInfo();
    }
}

/*
 * Defines the master screen's MVP contract: one model observable, one presenter trigger, and one
 * view callback that carries a success flag and the bean. In MyMasterPresenter the bean is null
 * whenever the flag is false.
 */
package com.norvizo.jinmaiwang.ui.mymaster;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.MasterBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public interface MyMasterContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<MasterBean>> getMasterInfo();
    }

    interface IView extends IBaseView {

        void onGetMasterInfo(boolean isSuccess, MasterBean bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getMasterInfo();
    }
}

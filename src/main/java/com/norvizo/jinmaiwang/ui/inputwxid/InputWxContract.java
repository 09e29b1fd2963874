package com.norvizo.jinmaiwang.ui.inputwxid;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public interface InputWxContract {

    interface IView extends IBaseView{
        /**
         * On failure the presenter passes a null status, so implementations must not rely on it.
         */
        void onBind(boolean isSuccess, String status);
    }

    interface IModel extends IBaseModel{
        /**
         * Uses the raw BaseResponse type, since only the status is read from the result.
         */
        Observable<BaseResponse> bind(String wxId);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView>{

        public abstract void bind(String wxId);

    }

}

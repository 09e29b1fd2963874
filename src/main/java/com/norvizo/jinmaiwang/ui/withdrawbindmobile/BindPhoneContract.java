/*
 * Ties the bind-phone model, view and presenter together. The model returns Observables for the
 * send-code and bind requests, the presenter exposes the same two actions, and the view receives
 * each outcome as a success flag with a message.
 */
package com.norvizo.jinmaiwang.ui.withdrawbindmobile;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public interface BindPhoneContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse> sendVerificationCode(String mobile);

        Observable<BaseResponse> bind(String mobile, String verificationCode);
    }

    interface IView extends IBaseView {
        void onSendVerificationCode(boolean isSuccess, String msg);

        void onBind(boolean isSuccess, String msg);
    }

    /**
     * Typing BasePresenter on this contract's model and view gives mModel and mView these types in
     * the presenter.
     */
    abstract class AbstractPresenter extends BasePresenter<BindPhoneContract.IModel, BindPhoneContract.IView> {

        public abstract void sendVerificationCode(String mobile);

        public abstract void bind(String mobile, String verificationCode);
    }
}

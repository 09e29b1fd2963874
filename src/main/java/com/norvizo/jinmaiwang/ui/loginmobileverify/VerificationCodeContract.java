/*
 * Declares the three roles of the login-code screen: a view that receives results, a model that
 * returns network observables, and a presenter that sits between them. The presenter base is typed
 * on IModel and IView, so a presenter calls the model and reports back through the view callbacks.
 */
package com.norvizo.jinmaiwang.ui.loginmobileverify;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.LoginBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface VerificationCodeContract {

    /**
     * Both callbacks report a success flag together with the data it produced.
     */
    interface IView extends IBaseView {
        /**
         * status is the response status on success and null on failure.
         */
        void onSendVerificationCode(boolean isSuccess, String status);
        void onLogin(boolean isSuccess, LoginBean bean);
    }

    /**
     * Each method returns a request as an Observable; the presenter decides how it is subscribed.
     */
    interface IModel extends IBaseModel {
        Observable<BaseResponse> sendVerificationCode(String phoneNumber);
        Observable<BaseResponse<LoginBean>> login(Map<String, String> params);
    }

    /**
     * Login parameters are passed separately here, and the implementation assembles them into the
     * map the model takes.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void sendVerificationCode(String phoneNumber);
        /**
         * inviteCode may be null or empty.
         */
        public abstract void login(String phoneNumber, String verificationCode, String inviteCode, String imei);
    }

}

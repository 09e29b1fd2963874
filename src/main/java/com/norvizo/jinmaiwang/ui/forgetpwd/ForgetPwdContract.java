/*
 * Defines the view, presenter and model roles for password reset. The view triggers the abstract
 * presenter methods with raw strings, and the model turns each request into one Observable per
 * network call. The view hears back through two boolean callbacks named after those calls. The
 * presenter's generic types tie it to this contract's model and view, which gives subclasses typed
 * mModel and mView fields.
 */
package com.norvizo.jinmaiwang.ui.forgetpwd;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public class ForgetPwdContract {

    interface IView extends IBaseView {
        void sendCodeSuccess(boolean isSuccess);

        void forgetPassWord(boolean isSuccess);
    }

    abstract static class AbstractPresenter extends BasePresenter<IModel, IView> {


        public abstract void sendPhoneCode(String phoneNum);

        public abstract void forgetPassWord(String mobile, String code, String password, String passwordConfirmation);
    }

    interface IModel extends IBaseModel {
        /**
         * For both calls any successful response counts as success; the presenter reads nothing
         * from it.
         */
        Observable<BaseResponse<String>> sendPhoneCode(String phoneNum);

        Observable<BaseResponse<String>> forgetPassWord(String mobile, String code, String password, String passwordConfirmation);
    }
}

/*
 * Defines the send-code flow. The presenter takes a mobile number, and the model turns it into a
 * response stream with no fixed body type. The view learns only whether sending succeeded and
 * receives no data.
 */
package com.norvizo.jinmaiwang.ui.loginmobile;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 功能：手机号登陆界面
 */
public interface PhoneLoginContract {

    interface IView extends IBaseView {

        /**
         * 发送验证码
         *
         * @param isSuccess 是否成功
         */
        void onSendVerificationCode(boolean isSuccess);

    }

    interface IModel extends IBaseModel {

        /**
         * 发送验证码
         *
         * @param mobile 手机号
         */
        Observable<BaseResponse> sendVerificationCode(String mobile);

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void sendVerificationCode(String mobile);

    }

}

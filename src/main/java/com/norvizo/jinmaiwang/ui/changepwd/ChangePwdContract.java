/*
 * Declares the three roles of the change-password screen. The view gets one success flag for each
 * of the two requests, the model hands back the raw observables, and the presenter links the two.
 */
package com.norvizo.jinmaiwang.ui.changepwd;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public class ChangePwdContract {
    interface IView extends IBaseView {
        void sendCodeSuccess(boolean success);

        void changePwdSure(boolean success);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<String>> sendCode();

        Observable<BaseResponse<String>> changePwdSure(String sms, String password);
    }

    static abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void sendCode();
        /**
         * sms and password are passed to the model as given.
         */
        public abstract void changePwdSure(String sms,String password);
    }
}

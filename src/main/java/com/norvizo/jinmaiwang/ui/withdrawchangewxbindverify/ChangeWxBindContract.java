/*
 * Connects the WeChat-rebind verification model, view and presenter: one action asks the server to
 * send an SMS code, and the other submits a WeChat code with the SMS code. The view gets each
 * result as a flag and a message.
 */
package com.norvizo.jinmaiwang.ui.withdrawchangewxbindverify;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public interface ChangeWxBindContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse> send();
        /**
         * code is the WeChat auth code and sms is the SMS code the user typed, in that order.
         */
        Observable<BaseResponse> verify(String code,String sms);
    }

    interface IView extends IBaseView {
        void onSend(boolean isSuccess, String msg);
        void onVerify(boolean isSuccess, String msg);
    }

    abstract class AbstractPresenter extends BasePresenter<ChangeWxBindContract.IModel, ChangeWxBindContract.IView> {
        public abstract void send();
        public abstract void verify(String code,String sms);
    }
}

/*
 * Declares the three roles of the registration screen. The model returns Observables for sending a
 * code and for confirming registration, and the presenter exposes the same two actions. The view
 * receives each outcome as a boolean under the matching method name.
 */
package com.norvizo.jinmaiwang.ui.register;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

public interface RegisterContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<String>> sendRegisterCode(String mobile);

        Observable<BaseResponse<String>> registerConfirm(HashMap<String, String> map);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void sendRegisterCode(String mobile);

        public abstract void registerConfirm(HashMap<String, String> map);
    }

    interface IView extends IBaseView {
        void sendRegisterCode(boolean success);

        void registerConfirm(boolean success);
    }
}

package com.norvizo.jinmaiwang.ui.settings;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

public class SettingsContract {
    interface IView extends IBaseView {
        /**
         * Called when the logout request has ended; success is true when the server accepted it.
         */
        void onLogout(boolean success);
    }

    interface IModel extends IBaseModel {
        /**
         * Raw BaseResponse: logout carries no data, only the status.
         */
        Observable<BaseResponse> logout();
    }

    static abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        /**
         * Must end in IView.onLogout so the loading dialog is hidden.
         */
        public abstract void logout();
    }
}

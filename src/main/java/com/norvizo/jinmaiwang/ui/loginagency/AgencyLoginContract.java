/*
 * Defines the three parts of the password login. The view receives onLogin with a success flag and
 * the user data, and the model turns a parameter map into a LoginBean response stream. The
 * presenter is typed with both, takes the mobile, password and IMEI, and builds that map.
 */
package com.norvizo.jinmaiwang.ui.loginagency;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.LoginBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 功能：代理商登录
 */
public interface AgencyLoginContract {

    interface IView extends IBaseView {

        /**
         * 登录
         *
         * @param isSuccess 是否成功
         * @param bean      用户信息
         */
        void onLogin(boolean isSuccess, LoginBean bean);

    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<LoginBean>> login(Map<String, String> paramsMap);

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void login(String mobile, String password, String imei);

    }
}

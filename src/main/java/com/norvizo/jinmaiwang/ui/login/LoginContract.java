/*
 * MVP contract for login: IView holds the callbacks the activity implements, and IModel holds the
 * network calls, each returning an Observable of BaseResponse. AbstractPresenter ties an IModel to
 * an IView through BasePresenter and declares the three requests. The presenter calls the model,
 * then reports each result through the view.
 */
package com.norvizo.jinmaiwang.ui.login;

import com.norvizo.jinmaiwang.base.BasePresenter;
import com.norvizo.jinmaiwang.base.IBaseModel;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.LoginBean;
import com.norvizo.jinmaiwang.bean.LoginCustomerServiceBean;
import com.norvizo.jinmaiwang.bean.PhoneLoginSwitchBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Description: 登录契约类
 */

public interface LoginContract {

    interface IView extends IBaseView {

        /**
         * 微信登录结果
         *
         * @param isSuccess 是否登录成功
         * @param bean      登录信息
         */
        void onWXLogin(boolean isSuccess, LoginBean bean);

        /**
         * 是否开放手机号登录
         *
         * @param bean 开放信息
         */
        void onPhoneLoginSwitch(PhoneLoginSwitchBean.SwitchSetting bean);

        /**
         * 获取客服信息
         *
         * @param customerService 客服信息
         */
        void onGetCustomerService(String customerService);


    }

    interface IModel extends IBaseModel {

        /**
         * The map carries "code" and, when present, the extra key that LoginPresenter adds.
         */
        Observable<BaseResponse<LoginBean>> wxLogin(Map<String,String> params);

        Observable<BaseResponse<PhoneLoginSwitchBean>> phoneLoginSwitch();

        Observable<BaseResponse<LoginCustomerServiceBean>> getCustomerService();

    }

    /**
     * The activity calls these methods; each answer comes back through the matching IView
     * callback.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void wxLogin(String wxCode, String inviteCode);

        public abstract void phoneLoginSwitch();

        public abstract void getCustomerService();

    }

}

/*
 * Each method returns early when the model or view is missing, builds a BaseObserver, and passes
 * the model's Observable with that observer to RetrofitManager.request, adding the result to
 * mRxManager. wxLogin reports both success and network error to the view, so the activity can
 * always close its loading dialog. The other two methods call the view only when usable data
 * arrives; otherwise the screen keeps what it already shows.
 */
package com.norvizo.jinmaiwang.ui.login;

import com.norvizo.jinmaiwang.bean.LoginBean;
import com.norvizo.jinmaiwang.bean.LoginCustomerServiceBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.PhoneLoginSwitchBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;
import com.norvizo.jinmaiwang.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends LoginContract.AbstractPresenter {

    @Override
    public void getCustomerService() {
        if (mModel == null || mView == null) {
            return;
        }
        BaseObserver<BaseResponse<LoginCustomerServiceBean>> observer = new BaseObserver<BaseResponse<LoginCustomerServiceBean>>() {
            @Override
            public void onSuccess(BaseResponse<LoginCustomerServiceBean> response) {
                LoginCustomerServiceBean bean = response.getData();
                // Null or empty tips produce no callback, so the text view keeps its previous
                // text.
                if (bean != null && StringUtils.notEmpty(bean.getCustomerServiceTips())) {
                    mView.onGetCustomerService(bean.getCustomerServiceTips());
                }
            }
        };
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getCustomerService(), observer));
    }

    @Override
    public void wxLogin(String wxCode, String inviteCode) {
        if (mModel == null || mView == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", wxCode);
        // The "e" entry is added only for a non-empty inviteCode, so null or "" sends just the
        // code.
        if (StringUtils.notEmpty(inviteCode)){
            params.put("e", inviteCode);
        }
        BaseObserver<BaseResponse<LoginBean>> observer = new BaseObserver<BaseResponse<LoginBean>>() {
            @Override
            public void onSuccess(BaseResponse<LoginBean> response) {
                LoginBean data = response.getData();
                // Success means only that data is non-null; a response without data reaches the
                // view as false with a null bean.
                mView.onWXLogin(data != null, data);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                // After the base error handling, the view still gets a failed result so its
                // loading dialog is hidden.
                super.onError(errorBean);
                mView.onWXLogin(false, null);
            }


        };
        mRxManager.add(RetrofitManager.getInstance().request(mModel.wxLogin(params), observer));
    }

    @Override
    public void phoneLoginSwitch() {
        if (mModel == null || mView == null) {
            return;
        }
        BaseObserver<BaseResponse<PhoneLoginSwitchBean>> observer = new BaseObserver<BaseResponse<PhoneLoginSwitchBean>>() {
            @Override
            public void onSuccess(BaseResponse<PhoneLoginSwitchBean> response) {
                PhoneLoginSwitchBean bean = response.getData();
                // Both the bean and its switch setting must be present; otherwise the view is not
                // called and the cached visibility stays.
                if (bean != null && bean.getSwitch_setting() != null) {
                    mView.onPhoneLoginSwitch(bean.getSwitch_setting());
                }
            }
        };
        mRxManager.add(RetrofitManager.getInstance().request(mModel.phoneLoginSwitch(), observer));
    }

}

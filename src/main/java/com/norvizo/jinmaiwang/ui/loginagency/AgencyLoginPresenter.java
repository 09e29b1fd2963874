/*
 * Turns the three login values into a request map, runs the model's call through
 * RetrofitManager.request, and reports the result to the view through onLogin. The subscription is
 * added to mRxManager, which is held by the base presenter.
 */
package com.norvizo.jinmaiwang.ui.loginagency;

import com.norvizo.jinmaiwang.bean.LoginBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;
import com.norvizo.jinmaiwang.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：代理商登录
 */
public class AgencyLoginPresenter extends AgencyLoginContract.AbstractPresenter {

    @Override
    public void login(String mobile, String password, String imei) {
        // Without both a model and a view there is nothing to call or report to, so the request is
        // skipped.
        if (mModel == null || mView == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        // The imei key is sent only when StringUtils.notEmpty accepts the value, so an empty IMEI
        // leaves only mobile and password in the map.
        if (StringUtils.notEmpty(imei)) {
            map.put("imei", imei);
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.login(map), new BaseObserver<BaseResponse<LoginBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<LoginBean> loginBeanBaseResponse) {
                        LoginBean bean = loginBeanBaseResponse.getData();
                        // A successful response with no data counts as a failure, because null
                        // data gives onLogin(false, null).
                        mView.onLogin(bean != null, bean);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        // The base error handling runs first, and then the view learns of the
                        // failure so that it can hide its loading dialog.
                        super.onError(netErrorBean);
                        mView.onLogin(false, null);
                    }
                }));
    }
}

/*
 * Base RxJava observer for API calls whose body is a BaseResponse. onNext passes codes 200 and 400
 * to onSuccess; any other code goes through ExceptionHandler into a NetErrorBean for
 * onServerError, which forwards to onError. Stream errors take one of three paths: a message
 * containing 401 ends the login, an HttpException's JSON error body is parsed into a NetErrorBean,
 * and anything else is mapped by ExceptionHandler. Subclasses override onSuccess,
 * onRequestComplete and, if needed, the error callbacks.
 */
package com.norvizo.jinmaiwang.net.observer;

import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.exception.ExceptionHandler;
import com.norvizo.jinmaiwang.net.exception.ResponseException;
import com.norvizo.jinmaiwang.net.exception.ServerCode;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.AppManager;
import com.norvizo.jinmaiwang.util.ContextUtil;
import com.norvizo.jinmaiwang.util.GsonUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public abstract class BaseObserver<T extends BaseResponse> extends DisposableObserver<T> implements BaseObserverListener<T> {

    /**
     * Screen told when the login is invalid; null when the no-argument constructor is used.
     */
    private IBaseView mView;

    public BaseObserver() {
    }

    public BaseObserver(IBaseView view) {
        this.mView = view;
    }

    @Override
    public void onNext(T response) {
        // Code 400 also reaches onSuccess, so subclasses must read the code themselves to tell a
        // failed request from a good one.
        if (response.getCode() == ServerCode.SERVER_CODE_SUCCESS || response.getCode() == ServerCode.SERVER_CODE_FAILURE) {
            onSuccess(response);
        } else {
            ResponseException exception = ExceptionHandler.handleServerException(response.getCode(), response.getStatus());
            onServerError(new NetErrorBean(exception.getCode(), exception.getMessage()));
        }
    }


    @Override
    public void onError(Throwable e) {
        // This is a substring match on the message, so any error text containing 401 takes this
        // branch, not only an HTTP 401 status.
        if (e.getMessage() != null && e.getMessage().contains("401")) {
            // With the no-argument constructor mView is null; the login is then ended here as the
            // screens' loginInvalid does.
            if (mView != null) {
                mView.loginInvalid();
            } else {
                LoginUtils.logout();
                AppManager.getAppManager().finishAllActivity();
                ActivityManagers.startLoginNewTask(ContextUtil.getContext());
            }
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ResponseBody body = httpException.response().errorBody();
            // With no error body, no error callback runs. If reading the body throws, only the
            // stack trace is printed.
            if (body != null) {
                try {
                    NetErrorBean errorBean = GsonUtils.jsonToBean(body.string(), NetErrorBean.class);
                    onError(errorBean);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            ResponseException exception = ExceptionHandler.handleException(e);
            onError(new NetErrorBean(exception.getCode(), exception.getMessage()));
        }
    }

    @Override
    public void onComplete() {
        onRequestComplete();
    }

    @Override
    public void onServerError(NetErrorBean errorBean) {
        // 其他服务器状态错误，统一处理
        onError(errorBean);
    }

    @Override
    public void onError(NetErrorBean errorBean) {
        // 一些特殊的错误，错误提示交给上层进行显示
        if (errorBean != null) {
            // These two server messages are left for the caller to show, so no toast appears for
            // them; every other non-null message is toasted.
            if (!"您还没有绑定师傅".equals(errorBean.getMessage())
                    && !"为了您的账号安全，请绑定手机号".equals(errorBean.getMessage())) {
                ToastUtil.showToast(ContextUtil.getContext(), errorBean.getMessage());
            }
        }
    }

    @Override
    public void onRequestComplete() {

    }

    @Override
    public void onSuccess(T t) {

    }
}

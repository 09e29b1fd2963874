/*
 * Observer for calls that return a raw ResponseBody; it hands the body to onSuccess as a String
 * without Gson parsing. Every callback is empty by default. Stream errors are mapped by
 * ExceptionHandler into a NetErrorBean for onError, and onServerError is never called from here.
 */
package com.norvizo.jinmaiwang.net.observer;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.exception.ExceptionHandler;
import com.norvizo.jinmaiwang.net.exception.ResponseException;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import okhttp3.ResponseBody;

public abstract class BaseObserverWithoutGsonConverter extends DisposableObserver<ResponseBody> implements BaseObserverListener<String> {


    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // The bytes are decoded with the platform default charset. If reading fails, the trace
            // is printed and onSuccess is not called.
            onSuccess(new String(responseBody.bytes()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        ResponseException exception = ExceptionHandler.handleException(e);
        onError(new NetErrorBean(exception.getCode(), exception.getMessage()));
    }

    @Override
    public void onComplete() {
        onRequestComplete();
    }

    @Override
    public void onRequestComplete() {

    }

    @Override
    public void onSuccess(String json) {

    }


    @Override
    public void onServerError(NetErrorBean errorBean) {

    }

    @Override
    public void onError(NetErrorBean errorBean) {

    }
}

/*
 * No-op implementation of the Tencent SDK's IRequestListener. A subclass overrides only the result
 * or exception callbacks it needs; every callback it does not override is ignored.
 */
package com.norvizo.jinmaiwang.qq;

import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基类ApiListener，其它的ApiListener可以继承该类
 * 根据业务的需要重载对应的方法
 */
public class BaseApiListener implements IRequestListener {

    /**
     * Receives the JSON result of a finished request; it is empty here, so the result is dropped
     * unless a subclass overrides this.
     */
    @Override
    public void onComplete(JSONObject jsonObject) {

    }

    @Override
    public void onJSONException(JSONException e) {

    }

    @Override
    public void onIOException(IOException e) {

    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {

    }

    @Override
    public void onHttpStatusException(HttpUtils.HttpStatusException e) {

    }

    @Override
    public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {

    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e) {

    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) {

    }

    @Override
    public void onUnknowException(Exception e) {

    }
}

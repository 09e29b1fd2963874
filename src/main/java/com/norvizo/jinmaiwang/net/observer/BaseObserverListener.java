package com.norvizo.jinmaiwang.net.observer;

import com.norvizo.jinmaiwang.bean.NetErrorBean;

/**
 * api请求响应接口
 */
public interface BaseObserverListener<T> {

    /**
     * 结束请求
     */
    void onRequestComplete();

    /**
     * 成功
     *
     * @param t 响应结果
     */
    void onSuccess(T t);

    /**
     * 服务器错误
     *
     * @param errorBean
     */
    void onServerError(NetErrorBean errorBean);

    /**
     * 请求错误
     *
     * @param errorBean
     */
    void onError(NetErrorBean errorBean);
}

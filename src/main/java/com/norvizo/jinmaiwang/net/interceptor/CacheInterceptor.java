/*
 * Makes HTTP responses cacheable so requests can be answered from OkHttp's cache when the device
 * is offline. Before the call, an offline request is rewritten to FORCE_CACHE. After the call,
 * connectivity is checked again and the response's Cache-Control is replaced: 60 seconds fresh
 * when online, or up to 28 days stale (2,419,200 seconds) when offline.
 */
package com.norvizo.jinmaiwang.net.interceptor;

import com.norvizo.jinmaiwang.util.ContextUtil;
import com.norvizo.jinmaiwang.util.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <pre>
 *     desc  : 缓存拦截器
 * </pre>
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isNetworkConnected(ContextUtil.getContext())) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response originalResponse = chain.proceed(request);
        // Connectivity is read again here, so the result can differ from the check made before the
        // request was sent.
        if (NetworkUtils.isNetworkConnected(ContextUtil.getContext())) {
            int maxAge = 60;
            // 有网络时, 设置缓存超时时间60s
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public ," + "max-age=" + maxAge)
                    .build();
        } else {
            // 无网络时，设置超时为4周
            int maxStale = 60 * 60 * 24 * 28;
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, " + "max-stale=" + maxStale)
                    .build();
        }
    }
}

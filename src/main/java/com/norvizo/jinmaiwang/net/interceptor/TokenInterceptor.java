/*
 * Watches every response for an Authorization header and stores a non-empty value as the login
 * token; the response itself is returned unchanged to the rest of the chain.
 */
package com.norvizo.jinmaiwang.net.interceptor;

import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * <pre>
 *     desc  : Token 拦截器
 * </pre>
 */
public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        //若响应头中带有token则保存
        refreshToken(originalResponse);
        return originalResponse;
    }

    private void refreshToken(Response originalResponse) {
        String token = originalResponse.header("Authorization");
        // A null or empty header is skipped, so the token saved earlier stays in place.
        if (StringUtils.notEmpty(token)) {
            LoginUtils.saveToken(token);
        }
    }
}

/*
 * Lazily builds one Retrofit for service interfaces whose methods return LiveData. It reuses
 * RetrofitManager's base URL and OkHttp client, so both stacks share interceptors and the cache.
 * No converter is added, because LiveDataCallAdapterFactory asks for the raw ResponseBody and
 * parses it itself.
 */
package com.norvizo.jinmaiwang.http;

import com.norvizo.jinmaiwang.net.RetrofitManager;

import retrofit2.Retrofit;

/**
 * Retrofit for the LiveData services (methods returning LiveData&lt;ApiResponse&lt;T&gt;&gt;); it shares
 * RetrofitManager's OkHttp client, so requests carry the token.
 */
public class HttpManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile HttpManager mInstance = null;

    private final Retrofit mRetrofit;

    private HttpManager() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(RetrofitManager.getBaseUrl())
                .client(RetrofitManager.getInstance().getOkHttpClient())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build();
    }

    public static HttpManager getInstance() {
        if (mInstance == null) {
            synchronized (HttpManager.class) {
                if (mInstance == null) {
                    mInstance = new HttpManager();
                }
            }
        }
        return mInstance;
    }

    public <S> S createService(Class<S> service) {
        return mRetrofit.create(service);
    }
}

/*
 * Lazily builds one OkHttp client and one Retrofit for RxJava services, and hands the client to
 * HttpManager so both stacks share it. The client adds the saved login token to each request, then
 * runs TokenInterceptor and CacheInterceptor in that order. request() subscribes an Observable on
 * io and delivers on the main thread. The constructor resolves the cache directory through
 * ContextUtil, so that context must be ready before the first getInstance().
 */
package com.norvizo.jinmaiwang.net;

import com.norvizo.jinmaiwang.net.api.Api;
import com.norvizo.jinmaiwang.net.interceptor.CacheInterceptor;
import com.norvizo.jinmaiwang.net.interceptor.TokenInterceptor;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;
import com.norvizo.jinmaiwang.util.ContextUtil;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.StringUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <pre>
 *     desc  : Retrofit 管理：一个 OkHttp 客户端，一个 Retrofit
 * </pre>
 */
public class RetrofitManager {

    private static volatile RetrofitManager mInstance = null;

    private final OkHttpClient mOkHttpClient;
    private final Retrofit mRetrofit;

    private RetrofitManager() {
        // A timeout on connect, read or write surfaces as SocketTimeoutException, which both error
        // paths map to a timeout code.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .cache(new Cache(new File(ContextUtil.getContext().getCacheDir(), "http"), 10 * 1024 * 1024))
                // 请求头带上保存的 token
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read on every request, so a login or logout takes effect on the
                    // next call without rebuilding the client. An empty token sends the request
                    // without the header.
                    String token = LoginUtils.getToken();
                    if (StringUtils.notEmpty(token)) {
                        // header() replaces any Authorization value a service method set itself.
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    return chain.proceed(request);
                })
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new CacheInterceptor())
                .build();
        // The Gson converter parses bodies into the declared BaseResponse types, and the RxJava2
        // adapter lets service methods return Observable.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitManager.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Api.BASE_URL, unless the system property api.base.url points the app at another server.
     */
    public static String getBaseUrl() {
        // Read only when each Retrofit is built, so a property set after the first getInstance()
        // does not change the URL.
        return System.getProperty("api.base.url", Api.BASE_URL);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public <S> S createService(Class<S> service) {
        return mRetrofit.create(service);
    }

    /**
     * Subscribes on io and delivers on the main thread; the observer is returned so that the
     * caller can dispose it. Takes the envelope type loosely so that typed, explicitly typed and
     * raw callers all fit.
     */
    @SuppressWarnings("unchecked")
    public <T> Disposable request(Observable<? extends BaseResponse> observable, BaseObserver<? extends BaseResponse> observer) {
        // The casts are unchecked, so an observable and an observer of different envelope types
        // compile together and fail only when an item arrives.
        return ((Observable<BaseResponse>) observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith((BaseObserver<BaseResponse>) observer);
    }
}

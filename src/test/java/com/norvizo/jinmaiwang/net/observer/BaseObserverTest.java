/*
 * Exercises BaseObserver with an anonymous subclass whose success and error handlers record into
 * results. It uses an IBaseView dynamic proxy that records the name of each method called on it.
 * Bodies are parsed with Gson into BaseResponse and fed to onNext. HTTP failures are built as
 * retrofit HttpException with a JSON body and fed to onError. A second observer, built without a
 * view, checks that an expired login clears the saved login and opens the login screen.
 */
package com.norvizo.jinmaiwang.net.observer;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.base.IBaseView;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.exception.ErrorCode;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.util.LoginUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * BaseObserver's routing of an answer to success, server error, HTTP error and an expired login.
 */
public class BaseObserverTest extends AppTest {

    private final List<String> viewCalls = new ArrayList<>();
    /**
     * The proxy logs each called method's name and does nothing else, so a test can assert exactly
     * which view callbacks happened.
     */
    private final IBaseView view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(),
            new Class<?>[]{IBaseView.class}, (proxy, method, args) -> {
                viewCalls.add(method.getName());
                return null;
            });
    private final List<Object> results = new ArrayList<>();
    private final BaseObserver<BaseResponse<String>> observer = new BaseObserver<BaseResponse<String>>(view) {
        @Override
        public void onSuccess(BaseResponse<String> response) {
            results.add(response.getData());
        }

        @Override
        public void onError(NetErrorBean errorBean) {
            // super.onError runs first so BaseObserver's own handling, such as the toast, still
            // happens before the test records "code message".
            super.onError(errorBean);
            results.add(errorBean.getCode() + " " + errorBean.getMessage());
        }
    };

    private static BaseResponse<String> response(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {
        }.getType());
    }

    private static HttpException httpError(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.get("application/json"), body)));
    }

    @Test
    public void successAndFailureCodesOfTheBody() {
        // Codes 200 and 400 both reach onSuccess with their data, while 500 goes to onError with
        // the status field as its message, as the expected results string shows.
        observer.onNext(response("{\"code\":200,\"data\":\"ok\"}"));
        observer.onNext(response("{\"code\":400,\"data\":\"refused\"}"));
        observer.onNext(response("{\"code\":500,\"status\":\"服务器维护中\"}"));
        assertEquals("[ok, refused, 500 服务器维护中]", results.toString());
        assertEquals("服务器维护中", latestToast());
    }

    @Test
    public void aRefusalShowsTheServersReasonExceptTheSilentOnes() {
        observer.onError(httpError(422, "{\"code\":422,\"message\":\"验证码错误\"}"));
        assertEquals("验证码错误", latestToast());
        // This reason is one the observer keeps silent: the toast stays at the earlier message,
        // yet the NetErrorBean handler still records it.
        observer.onError(httpError(422, "{\"code\":422,\"message\":\"您还没有绑定师傅\"}"));
        assertEquals("验证码错误", latestToast());
        assertEquals("[422 验证码错误, 422 您还没有绑定师傅]", results.toString());
    }

    @Test
    public void anExpiredLoginGoesToTheViewWithoutAToastOrWithoutAViewToTheLoginScreen() {
        // With a view, a 401 only calls loginInvalid on it; no toast appears and the NetErrorBean
        // handler is never reached, so results stays empty.
        observer.onError(httpError(401, "{\"code\":401,\"message\":\"Unauthorized\"}"));
        assertEquals("[loginInvalid]", viewCalls.toString());
        assertNull(latestToast());
        assertEquals(0, results.size());

        loginAs(server.accounts.create("13800000001", "pw", "Ann"));
        // Built without a view, the observer instead logs out and starts LoginActivity from the
        // application, still without a toast.
        new BaseObserver<BaseResponse<String>>() {
        }.onError(httpError(401, "{\"code\":401,\"message\":\"Unauthorized\"}"));
        assertFalse(LoginUtils.isLogin());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(latestToast());
    }

    @Test
    public void aTransportFailureIsMapped() {
        observer.onError(new ConnectException("refused"));
        // A ConnectException maps to ErrorCode.NETWORK_ERROR with the fixed network-failure
        // message.
        assertEquals("[" + ErrorCode.NETWORK_ERROR + " 网络连接失败，请检查网络]", results.toString());
    }
}

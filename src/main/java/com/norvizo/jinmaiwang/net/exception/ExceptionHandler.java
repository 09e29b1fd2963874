/*
 * Maps failures to ResponseException with a code and a Chinese message for the user.
 * handleException sorts client-side throwables by type, checked in order. handleServerException
 * handles envelopes that are not a success, letting the server's status text win and otherwise
 * choosing a fixed message per code.
 */
package com.norvizo.jinmaiwang.net.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * <pre>
 *     desc  : 把请求失败转换成错误码和提示
 * </pre>
 */
public class ExceptionHandler {

    /**
     * Client-side failures: codes from ErrorCode.
     */
    public static ResponseException handleException(Throwable e) {
        // HttpException is a non-2xx status from Retrofit's RxJava adapter. Its status code is
        // dropped here, and every such status becomes HTTP_ERROR.
        if (e instanceof HttpException) {
            return new ResponseException(ErrorCode.HTTP_ERROR, "网络请求错误");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ResponseException(ErrorCode.PARSE_ERROR, "数据解析错误");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseException(ErrorCode.NETWORK_ERROR, "网络连接失败，请检查网络");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseException(ErrorCode.TIMEOUT, "网络连接超时");
        } else if (e instanceof SSLException) {
            return new ResponseException(ErrorCode.SSL_ERROR, "证书验证失败");
        }
        // Anything else, including other IOExceptions and runtime errors in the stream, ends as
        // UNKNOWN.
        return new ResponseException(ErrorCode.UNKNOWN, "未知错误");
    }

    /**
     * Server-side failures: the server's own text wins; codes from ServerCode.
     */
    public static ResponseException handleServerException(int code, String status) {
        // A non-empty status is shown as it is, whatever the code; only null or "" reaches the
        // switch.
        if (status != null && !status.isEmpty()) {
            return new ResponseException(code, status);
        }
        // The switch keeps the server's code and changes only the message. Codes without a case
        // get the generic server error text.
        switch (code) {
            case ServerCode.SERVER_CODE_TOKEN_INVALID:
                return new ResponseException(code, "登录已失效，请重新登录");
            case ServerCode.SERVER_CODE_NO_TOKEN:
                return new ResponseException(code, "请先登录");
            case ServerCode.SERVER_CODE_PARAMETER_ERROR:
                return new ResponseException(code, "参数错误");
            default:
                return new ResponseException(code, "服务器错误");
        }
    }
}

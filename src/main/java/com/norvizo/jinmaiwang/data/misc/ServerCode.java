/*
 * Holds integer response codes and translates each one into the matching Response.Status constant
 * used in error responses.
 */
package com.norvizo.jinmaiwang.data.misc;

import com.norvizo.jinmaiwang.data.Response;

public class ServerCode {
    //请求成功
    public static final int SUCCESS = 200;
    /**
     * NetworkBoundResource.onFetchFailed treats this code as a lost session and restarts login.
     */
    public static final int ERROR_TOKEN_INVALID = 401;
    /**
     * Unlike 401, this code gets no re-login handling, only a toast.
     */
    public static final int ERROR_NO_TOKEN = 403;
    //网络错误
    public static final int NETWORK_ERROR = 1000;
    //网络超时
    public static final int NETWORK_TIMEOUT = 1001;
    //json解析错误
    public static final int JSON_PARSE_ERROR = 1002;

    // Maps a server code to the status code passed on in Response.error
    public static int convertServerCode(int serverCode) {
        switch (serverCode) {
            case SUCCESS:
                return Response.Status.SUCCESS;
            case ERROR_TOKEN_INVALID:
                return Response.Status.ERROR_TOKEN_INVALID;
            case ERROR_NO_TOKEN:
                return Response.Status.ERROR_NO_TOKEN;
            case NETWORK_ERROR:
                return Response.Status.NETWORK_ERROR;
            case NETWORK_TIMEOUT:
                return Response.Status.NETWORK_TIMEOUT;
            case JSON_PARSE_ERROR:
                return Response.Status.JSON_PARSE_ERROR;
            // Any unlisted code, for example 500, falls back to the generic Response.Status.ERROR.
            default:
                return Response.Status.ERROR;
        }
    }
}

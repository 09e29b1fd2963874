package com.norvizo.jinmaiwang.net.exception;

/**
 * <pre>
 *     desc  : 服务器自定义错误
 * </pre>
 */
public class ServerCode {
    /**
     * 请求成功，正常的服务器返回
     */
    public static final int SERVER_CODE_SUCCESS = 200;

    /**
     * 请求失败，服务器不处理该请求的错误数据
     */
    public static final int SERVER_CODE_FAILURE = 400;

    /**
     * 服务器认证令牌 token 无效
     */
    public static final int SERVER_CODE_TOKEN_INVALID = 401;

    /**
     * Forbidden：请求被拒绝 无token
     */
    public static final int SERVER_CODE_NO_TOKEN = 403;

    /**
     * 服务器返回的 参数错误
     */
    public static final int SERVER_CODE_PARAMETER_ERROR = 412;

    /**
     * 服务器返回的 其他错误
     */
    public static final int SERVER_CODE_OTHER = 500;
}

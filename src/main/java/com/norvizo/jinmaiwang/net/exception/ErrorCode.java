package com.norvizo.jinmaiwang.net.exception;

/**
 * <pre>
 *     desc  : 错误代码
 * </pre>
 */
public class ErrorCode {
    /**
     * 服务器错误
     */
    public static final int SERVER_ERROR = 1001;
    /**
     * 请求错误
     */
    public static final int HTTP_ERROR = 1002;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1003;
    /**
     * 连接超时
     */
    public static final int TIMEOUT = 1004;
    /**
     * ssl错误
     */
    public static final int SSL_ERROR = 1005;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1006;
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1007;
}

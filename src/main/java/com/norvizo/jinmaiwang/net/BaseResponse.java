/*
 * Typed envelope used on the RxJava path. success() compares code with ServerCode's success value,
 * and BaseFunc either unwraps data or turns status into an error.
 */
package com.norvizo.jinmaiwang.net;

import com.norvizo.jinmaiwang.net.exception.ServerCode;

/**
 * The server's envelope: {"code":200,"status":"...","message":"...","data":...}.
 */
public class BaseResponse<T> {

    private int code;
    /**
     * Human-readable result text, shown to the user on failures.
     */
    private String status;
    private String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean success() {
        return code == ServerCode.SERVER_CODE_SUCCESS;
    }
}

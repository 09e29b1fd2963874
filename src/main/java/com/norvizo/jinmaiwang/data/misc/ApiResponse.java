package com.norvizo.jinmaiwang.data.misc;

/**
 * The result of one call on the LiveData path. It never throws: transport failures carry the
 * client-side codes of ServerCode (1000 and up).
 */
public class ApiResponse<T> {

    private final int code;
    private final String message;
    private final T data;

    public ApiResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public ApiResponse(int code, String message) {
        this(code, message, null);
    }

    public boolean success() {
        return code == ServerCode.SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

package com.norvizo.jinmaiwang.bean;

/**
 * An error for the observers' error path: parsed by Gson from an HTTP error body such as
 * {"code":422,"message":"..."}, or built from a mapped exception.
 */
public class NetErrorBean {

    private int code;
    private String message;

    /**
     * Gson bypasses this constructor, so a field missing from the error body stays 0 or null.
     */
    public NetErrorBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

package com.norvizo.jinmaiwang.net.exception;

/**
 * A failed request as a code and a message that can be shown to the user.
 */
public class ResponseException extends RuntimeException {

    private final int code;

    /**
     * The message is the text shown to the user. The code tells failure kinds apart.
     */
    public ResponseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

/*
 * Accepts any typed response and reports it as handled by always returning true.
 */
package com.norvizo.jinmaiwang.net;

public class ResponseHandler {


    public static <T> boolean handle(BaseResponse<T> tBaseResponse) {
        return true;
    }
}

/*
 * Wraps one result as a status code, an optional data value and an optional message, and all three
 * are fixed at construction. Static factories pick the status: success, loading, or an error with
 * a default or given code.
 */
package com.norvizo.jinmaiwang.data;

public class Response<T> {

    /**
     * General states use 1 to 5, and network and parse failures use 1000 to 1002. Only SUCCESS
     * makes success() return true.
     */
    public static final class Status{

        public static final int LOADING = 1;
        public static final int SUCCESS = 2;
        public static final int ERROR = 3;
        public static final int ERROR_TOKEN_INVALID = 4;
        public static final int ERROR_NO_TOKEN = 5;
        public static final int NETWORK_ERROR = 1000;
        public static final int NETWORK_TIMEOUT = 1001;
        public static final int JSON_PARSE_ERROR = 1002;
    }

    /**
     * All three fields are final, so a Response never changes after it is built, though the object
     * held in data is stored by reference, not copied.
     */
    private final int status;
    private final T data;
    private final String message;

    private Response(int status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns false for LOADING and for every error code, including the network ones such as 1001.
     */
    public boolean success(){
        return status == Status.SUCCESS;
    }

    /**
     * The message is always null on success, so callers should read getData, not getMessage.
     */
    public static <T> Response<T> success(T data){
        return new Response<>(Status.SUCCESS, data, null);
    }

    /**
     * Takes any int status with no check against Status, so passing SUCCESS here would build a
     * response that reports success.
     */
    public static <T> Response<T> error(int status, String msg, T data){
        return new Response<>(status, data, msg);
    }

    public static <T> Response<T> error(int status, String msg){
        return new Response<>(status, null, msg);
    }

    /**
     * Without a status argument the code defaults to ERROR (3), so error("x").getStatus() returns
     * 3.
     */
    public static <T> Response<T> error(String msg, T data){
        return new Response<>(Status.ERROR, data, msg);
    }

    public static <T> Response<T> error(String msg){
        return new Response<>(Status.ERROR, null, msg);
    }

    public static <T> Response<T> loading(){
        return new Response<>(Status.LOADING, null, null);
    }

    /**
     * Lets data already on hand travel with a loading state, so a screen can keep showing it while
     * a reload runs.
     */
    public static <T> Response<T> loading(T data){
        return new Response<>(Status.LOADING, data, null);
    }



}

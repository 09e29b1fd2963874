// Plain stand-in for the QQ Open SDK (com.tencent.open.utils), written for this app: own code, not
// the SDK's, with only the members the app calls.
package com.tencent.open.utils;

/**
 * Holds the failure types of QQ Open API requests.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * The server answered with an HTTP error status.
     */
    public static class HttpStatusException extends Exception {

        public HttpStatusException(String message) {
            super(message);
        }
    }

    /**
     * No network was available for the request.
     */
    public static class NetworkUnavailableException extends Exception {

        public NetworkUnavailableException(String message) {
            super(message);
        }
    }
}

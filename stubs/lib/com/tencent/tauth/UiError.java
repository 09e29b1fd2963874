// Plain stand-in for the QQ Open SDK (com.tencent.tauth), written for this app: own code, not the
// SDK's, with only the members the app calls.
package com.tencent.tauth;

/**
 * Why a QQ UI action failed.
 */
public class UiError {

    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}

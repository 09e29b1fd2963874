// Plain stand-in for the QQ Open SDK (com.tencent.tauth), written for this app: own code, not the
// SDK's, with only the members the app calls.
package com.tencent.tauth;

/**
 * The outcome of a QQ UI action such as a share.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

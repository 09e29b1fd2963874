// Plain stand-in for the QQ Open SDK (com.tencent.tauth), written for this app: own code, not the
// SDK's, with only the members the app calls. The QQ app is not on this machine, so a share is
// answered as the SDK answers when QQ is missing: IUiListener.onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    /**
     * The error code given when the QQ app is not installed.
     */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Answers the listener at once with onError: there is no QQ app to share through.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
    }
}

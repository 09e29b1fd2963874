package com.norvizo.jinmaiwang.update;

import android.util.Log;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Logs how the version check at start goes; the check runs unasked, so nothing is shown here.
 */
public class CheckCallbackImpl implements CheckCallback {

    private static final String TAG = "UpdateCheck";

    @Override
    public void onCheckStart() {
        Log.d(TAG, "check start");
    }

    @Override
    public void hasUpdate(Update update) {
        // Only logged; the prompt itself is left to the update library.
        Log.d(TAG, "has update: " + update.getVersionName() + " (" + update.getVersionCode() + ")");
    }

    @Override
    public void noUpdate() {
        Log.d(TAG, "no update");
    }

    @Override
    public void onCheckError(Throwable t) {
        // The throwable is passed so the stack trace reaches logcat.
        Log.e(TAG, "check error", t);
    }

    @Override
    public void onUserCancel() {
        // Logged for completeness; nothing else to undo here.
        Log.d(TAG, "user cancel");
    }
}

// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib), written for this app:
// own code, only the members the app uses.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * Asks the user to install the downloaded file (when the strategy does not install at once):
 * create() makes the dialog; its buttons call sendToInstall() or sendUserCancel().
 */
public abstract class InstallNotifier {

    protected Update update;
    protected File file;
    private Runnable mOnInstall;
    private Runnable mOnCancel;

    /** Set by the plugin before create(). */
    public final void attach(Update update, File file, Runnable onInstall, Runnable onCancel) {
        this.update = update;
        this.file = file;
        mOnInstall = onInstall;
        mOnCancel = onCancel;
    }

    public abstract Dialog create(Activity activity);

    /** The user accepts: the installer is opened with the file. */
    public final void sendToInstall() {
        if (mOnInstall != null) {
            mOnInstall.run();
        }
    }

    /** The user declines: CheckCallback.onUserCancel. */
    public final void sendUserCancel() {
        if (mOnCancel != null) {
            mOnCancel.run();
        }
    }
}

// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib), written for this app:
// own code, only the members the app uses.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Asks the user about a found update: create() makes the dialog (shown by the plugin on the
 * activity in front); its buttons call sendDownloadRequest() or sendUserCancel().
 */
public abstract class CheckNotifier {

    protected Update update;
    private Runnable mOnDownload;
    private Runnable mOnCancel;

    /** Set by the plugin before create(). */
    public final void attach(Update update, Runnable onDownload, Runnable onCancel) {
        this.update = update;
        mOnDownload = onDownload;
        mOnCancel = onCancel;
    }

    public abstract Dialog create(Activity activity);

    /** The user accepts: the download starts. */
    public final void sendDownloadRequest() {
        if (mOnDownload != null) {
            mOnDownload.run();
        }
    }

    /** The user declines: CheckCallback.onUserCancel. */
    public final void sendUserCancel() {
        if (mOnCancel != null) {
            mOnCancel.run();
        }
    }
}

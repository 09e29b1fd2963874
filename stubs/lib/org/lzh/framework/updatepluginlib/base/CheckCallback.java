// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib), written for this app:
// own code, only the members the app uses.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Hears how the version check goes; called on the main thread.
 */
public interface CheckCallback {

    void onCheckStart();

    /** A newer version than the installed one was found. */
    void hasUpdate(Update update);

    /** The installed version is the newest. */
    void noUpdate();

    void onCheckError(Throwable t);

    /** The user declined the update or its installation. */
    void onUserCancel();
}

// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib), written for this app:
// own code, only the members the app uses.
package org.lzh.framework.updatepluginlib.base;

import java.io.File;

/**
 * Hears how the download goes; called on the main thread.
 */
public interface DownloadCallback {

    void onDownloadStart();

    /** total is -1 when the server did not say the size. */
    void onDownloadProgress(long current, long total);

    void onDownloadComplete(File file);

    void onDownloadError(Throwable t);
}

// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib), written for this app:
// own code, only the members the app uses.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Shows the download to the user: create() is called when the download starts (on the activity in
 * front) and returns the callback that receives its progress, end or error.
 */
public abstract class DownloadNotifier {

    public abstract DownloadCallback create(Update update, Activity activity);
}

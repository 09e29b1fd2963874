// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib), written for this app:
// own code, only the members the app uses.
package org.lzh.framework.updatepluginlib.base;

import android.content.Context;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * Names the file the apk of an update is downloaded to.
 */
public abstract class FileCreator {

    public abstract File create(Context context, Update update);
}

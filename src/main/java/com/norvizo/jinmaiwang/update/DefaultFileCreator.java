package com.norvizo.jinmaiwang.update;

import android.content.Context;

import org.lzh.framework.updatepluginlib.base.FileCreator;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * The apk goes to update/ in the app's external files dir, or in its internal files dir when there
 * is no external storage (both are shared by res/xml/update_file_paths.xml).
 */
public class DefaultFileCreator extends FileCreator {

    @Override
    public File create(Context context, Update update) {
        File dir = context.getExternalFilesDir("update");
        // getExternalFilesDir returns null when external storage is unavailable.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "update");
        }
        // The result is ignored; an existing directory is fine.
        dir.mkdirs();
        // One file per version code, e.g. code 42 gives jinmaiwang_42.apk.
        return new File(dir, "jinmaiwang_" + update.getVersionCode() + ".apk");
    }
}

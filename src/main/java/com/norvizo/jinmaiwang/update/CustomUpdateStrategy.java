/*
 * Shows the update prompt and the download dialog for every update, and never installs the
 * downloaded package automatically.
 */
package com.norvizo.jinmaiwang.update;

import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

public class CustomUpdateStrategy extends UpdateStrategy {
    @Override
    public boolean isAutoInstall() {
        return false;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }

    @Override
    public boolean isShowUpdateDialog(Update update) {
        return true;
    }
}

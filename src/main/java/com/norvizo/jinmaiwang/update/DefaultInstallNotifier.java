/*
 * Builds the dialog that asks whether to install the downloaded version, using the update field of
 * the InstallNotifier base. Install calls sendToInstall, while the cancel button and any cancel of
 * the dialog both call sendUserCancel.
 */
package com.norvizo.jinmaiwang.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;

/**
 * Asks to install the downloaded new version.
 */
public class DefaultInstallNotifier extends InstallNotifier {

    @Override
    public Dialog create(Activity activity) {
        // A missing version name shows as an empty string in the message rather than the text
        // null.
        String name = update.getVersionName() == null ? "" : update.getVersionName();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("下载完成")
                .setMessage("新版本" + name + "已下载完成，是否立即安装？")
                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendToInstall();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendUserCancel();
                    }
                })
                .create();
        // Touches outside do not close it, but back still cancels, which the cancel listener
        // reports like the cancel button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                sendUserCancel();
            }
        });
        return dialog;
    }
}

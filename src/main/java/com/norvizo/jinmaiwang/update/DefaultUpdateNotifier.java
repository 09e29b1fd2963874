/*
 * Builds the modal dialog that offers a found update and reports the user's answer to the base
 * class. The title carries the version name when there is one, and the message is the update's
 * content. The positive button calls sendDownloadRequest; the negative button and a back press
 * call sendUserCancel.
 */
package com.norvizo.jinmaiwang.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

/**
 * The "new version" dialog: version name, what is new, and buttons to update now or cancel.
 */
public class DefaultUpdateNotifier extends CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        String title = "发现新版本";
        // A null or empty version name leaves the title bare; "2.1" gives the title plus " 2.1".
        if (!TextUtils.isEmpty(update.getVersionName())) {
            title += " " + update.getVersionName();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(update.getUpdateContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendDownloadRequest();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendUserCancel();
                    }
                })
                .create();
        // Outside taps do nothing, so a button or back is the only way out, and each is reported.
        // Buttons dismiss rather than cancel, so the cancel listener does not report a second
        // time.
        dialog.setCanceledOnTouchOutside(false);
        // Back also counts as declining.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                sendUserCancel();
            }
        });
        return dialog;
    }
}

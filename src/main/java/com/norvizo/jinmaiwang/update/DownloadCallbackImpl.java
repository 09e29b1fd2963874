/*
 * Writes each download event of the update plugin to logcat under one tag: start and completion at
 * debug level, byte progress as current/total at verbose level, and failures at error level with
 * the stack trace.
 */
package com.norvizo.jinmaiwang.update;

import android.util.Log;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;

import java.io.File;

/**
 * Logs the download of an update; the user sees it through DefaultDownloadNotifier.
 */
public class DownloadCallbackImpl implements DownloadCallback {

    private static final String TAG = "UpdateDownload";

    @Override
    public void onDownloadStart() {
        Log.d(TAG, "download start");
    }

    @Override
    public void onDownloadProgress(long current, long total) {
        Log.v(TAG, "download " + current + "/" + total);
    }

    @Override
    public void onDownloadComplete(File file) {
        Log.d(TAG, "download complete: " + file);
    }

    @Override
    public void onDownloadError(Throwable t) {
        Log.e(TAG, "download error", t);
    }
}

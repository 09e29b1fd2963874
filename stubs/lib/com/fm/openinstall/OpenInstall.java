// Plain stand-in for the OpenInstall SDK (com.fm.openinstall), written for this app: own code, not
// the SDK's, with only the members the app calls. There is no OpenInstall service here, so it has
// no install parameters: this is what a fresh install without an invite link gets.
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {

    private OpenInstall() {
    }

    /**
     * Nothing to set up: no service is contacted.
     */
    public static void init(Context context) {
    }

    /**
     * Calls back at once, on the caller's (main) thread, with the install data it has: none
     * (empty data).
     */
    public static void getInstall(AppInstallAdapter adapter) {
        // Calls back synchronously with empty data. The SDK answers later, after asking its
        // service.
        adapter.onInstall(new AppData(""));
    }

    /**
     * Would report a registration to the OpenInstall service; there is none here.
     */
    public static void reportRegister() {
    }
}

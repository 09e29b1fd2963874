// Plain stand-in for the OpenInstall SDK (com.fm.openinstall), written for this app: own code, not
// the SDK's, with only the members the app calls.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/**
 * Receives the install parameters from OpenInstall.getInstall.
 */
public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}

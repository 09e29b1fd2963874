// Plain stand-in for the OpenInstall SDK (com.fm.openinstall), written for this app: own code, not
// the SDK's, with only the members the app calls.
package com.fm.openinstall.listener;

/**
 * The type of a wake-up listener; the app only declares a field of it.
 */
public abstract class AppWakeUpAdapter {
}

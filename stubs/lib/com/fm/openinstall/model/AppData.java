// Plain stand-in for the OpenInstall SDK (com.fm.openinstall), written for this app: own code, not
// the SDK's, with only the members the app calls.
package com.fm.openinstall.model;

/**
 * Install parameters: data is the JSON text given to the install link, empty when there is none.
 */
public class AppData {

    private final String data;

    public AppData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{data='" + data + "'}";
    }
}

// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this app:
// own code, only the members the app uses.
package com.github.mikephil.charting.formatter;

/**
 * Turns a value into its label text.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}

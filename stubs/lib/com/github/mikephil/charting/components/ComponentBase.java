// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this app:
// own code, only the members the app uses.
package com.github.mikephil.charting.components;

/**
 * Settings shared by the chart's parts; this stand-in does not use them.
 */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }
}

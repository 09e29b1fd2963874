// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this app:
// own code, only the members the app uses.
package com.github.mikephil.charting.components;

/**
 * Settings shared by the chart's parts; this stand-in only stores them.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mTextSize = 10f;
    protected int mTextColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}

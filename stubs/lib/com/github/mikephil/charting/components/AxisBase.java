// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this app:
// own code, only the members the app uses.
package com.github.mikephil.charting.components;

/**
 * Axis settings; the stand-in chart uses only the axis minimum, the rest is stored.
 */
public abstract class AxisBase extends ComponentBase {

    protected boolean mDrawAxisLine = true;
    protected float mAxisLineWidth = 1f;
    protected int mAxisLineColor = 0xFF808080;
    protected boolean mDrawLabels = true;
    protected boolean mDrawGridLines = true;
    protected boolean mGranularityEnabled;
    protected float mGranularity = 1f;
    protected boolean mCustomAxisMin;
    protected float mAxisMinimum;

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}

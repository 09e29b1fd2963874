// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this app:
// own code, only the members the app uses.
package com.github.mikephil.charting.components;

/**
 * Axis settings; the stand-in chart uses only the axis minimum, the rest is not used.
 */
public abstract class AxisBase extends ComponentBase {

    protected boolean mCustomAxisMin;
    protected float mAxisMinimum;

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setAxisLineWidth(float width) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        // Without setAxisMinimum this stays 0 here. The library returns the minimum it computed
        // from the data.
        return mAxisMinimum;
    }
}

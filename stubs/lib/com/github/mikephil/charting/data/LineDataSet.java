// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this app:
// own code, only the members the app uses.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one line with its style; the stand-in chart draws the points with the colour and
 * line width, the label and other settings are not used.
 */
public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR
    }

    private List<Entry> mValues;
    private int mColor = 0xFF8CEAFF;
    /**
     * Starts at 1 dp here. The library's LineDataSet defaults to 2.5 dp.
     */
    private float mLineWidth = 1f;

    public LineDataSet(List<Entry> values, String label) {
        // The label is dropped. The library keeps it for the legend.
        mValues = values == null ? new ArrayList<Entry>() : values;
    }

    /** null empties the set. */
    public void setValues(List<Entry> values) {
        mValues = values == null ? new ArrayList<Entry>() : values;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public void setMode(Mode mode) {
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        // Not clamped here. The library limits the width to 0–10 dp.
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleHoleColor(int color) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setHighLightColor(int color) {
    }

    public void setHighlightLineWidth(float width) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }
}

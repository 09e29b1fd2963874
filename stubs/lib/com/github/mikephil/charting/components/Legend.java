// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this app:
// own code, only the members the app uses.
package com.github.mikephil.charting.components;

/** The chart's legend (not drawn). */
public class Legend extends ComponentBase {
}

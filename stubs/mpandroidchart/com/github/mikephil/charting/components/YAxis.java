/*
 * Stand-in for MPAndroidChart, which no registry here serves: only what
 * OperationalAnalysisInfoActivity calls, drawn plainly.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawTopYLabelEntry = true;

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }
}

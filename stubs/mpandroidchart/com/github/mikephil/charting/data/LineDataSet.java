/*
 * Stand-in for MPAndroidChart, which no registry here serves: only what
 * OperationalAnalysisInfoActivity calls, drawn plainly.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode {
        LINEAR, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private int[] circleColors;
    private float lineWidth = 1;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** The line is drawn in the gradient's start colour. */
    public void setGradientColor(int startColor, int endColor) {
        color = startColor;
    }

    public void setCircleColors(int[] colors) {
        circleColors = colors;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Every mode draws straight segments here; MPAndroidChart curves the Bezier modes.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }
}

/*
 * Stand-in for MPAndroidChart, which no registry here serves: only what
 * OperationalAnalysisInfoActivity calls, drawn plainly.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private List<GradientColor> gradientColors;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** Bars are drawn in the first gradient's start colour. */
    public void setGradientColors(List<GradientColor> gradientColors) {
        // Empty or null lists throw here; MPAndroidChart just stores them.
        this.gradientColors = gradientColors;
        color = gradientColors.get(0).getStartColor();
    }
}

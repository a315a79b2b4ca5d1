/*
 * Stand-in for MPAndroidChart, which no registry here serves: only what
 * OperationalAnalysisInfoActivity calls, drawn plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {
    private boolean drawValueAboveBar = true;
    private boolean fitBars;
    private boolean drawBarShadow;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stored only: values are always drawn above bars here, while MPAndroidChart draws them inside
     * the bar when false.
     */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    protected void drawEntry(Canvas canvas, float x, float y, float bottom, float slot, float prevX, float prevY) {
        float half = slot * getData().getBarWidth() / 2;
        canvas.drawRect(x - half, y, x + half, bottom, shapePaint);
    }
}

/*
 * Stand-in for MPAndroidChart, which no registry here serves: only what
 * OperationalAnalysisInfoActivity calls, drawn plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawEntry(Canvas canvas, float x, float y, float bottom, float slot, float prevX, float prevY) {
        if (!Float.isNaN(prevX)) {
            canvas.drawLine(prevX, prevY, x, y, shapePaint);
        }
        // Fixed 6 px radius in the line colour here, ignoring the set's circle colours.
        canvas.drawCircle(x, y, 6, shapePaint);
    }
}

/*
 * Stand-in for MPAndroidChart, which no registry here serves: only what
 * OperationalAnalysisInfoActivity calls, drawn plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Shows its no-data text while it has no data; otherwise each entry of each data set, with its
 * value above it and below it the x label that the x axis formatter gives.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private String noDataText = "No chart data available.";
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawMarkers = true;
    private boolean drawGridBackground;
    private T data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /**
     * Stored only, as are pinch zoom, markers and grid background; this stub handles no touch and
     * draws no markers or grid, unlike MPAndroidChart, where these change zooming and drawing.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Ignores the duration and only redraws, unlike MPAndroidChart, which animates the values
     * growing along y.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Draws one entry's shape; prevX is NaN for a data set's first entry. */
    protected abstract void drawEntry(Canvas canvas, float x, float y, float bottom, float slot,
                                      float prevX, float prevY);

    /**
     * Unlike MPAndroidChart, draws no axis lines, grid, legend or description, and scales y from
     * zero to the larger of 1 and the largest y.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float size = xAxis.getTextSize() * density;
        textPaint.setTextSize(size);
        if (data == null) {
            textPaint.setColor(Color.GRAY);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 1;
        for (Object set : data.getDataSets()) {
            for (Entry e : ((DataSet<?>) set).getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float top = size * 2, bottom = getHeight() - size * 2;
        float slot = getWidth() / (maxX - minX + 1);
        for (Object o : data.getDataSets()) {
            DataSet<?> set = (DataSet<?>) o;
            shapePaint.setColor(set.getColor());
            float prevX = Float.NaN, prevY = 0;
            for (Entry e : set.getValues()) {
                float x = (e.getX() - minX + 0.5f) * slot;
                float y = bottom - e.getY() / maxY * (bottom - top);
                drawEntry(canvas, x, y, bottom, slot, prevX, prevY);
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextSize(set.getValueTextSize() * density);
                canvas.drawText(set.formatValue(e.getY()), x, y - size / 2, textPaint);
                textPaint.setColor(Color.DKGRAY);
                textPaint.setTextSize(size);
                String label = xAxis.getValueFormatter() == null ? String.valueOf(e.getX())
                        : xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis);
                canvas.drawText(label, x, bottom + size * 1.5f, textPaint);
                prevX = x;
                prevY = y;
            }
        }
    }
}

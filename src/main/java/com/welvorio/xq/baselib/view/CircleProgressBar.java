/*
 * Draws a light grey full ring, then an arc from the top clockwise over the progress share, using
 * a sweep gradient of the colour array, then the label in the centre. Each setter stores its value
 * and calls invalidate, so the next onDraw shows it. All sizes follow from the view's smaller
 * side.
 */
package com.welvorio.xq.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled to its progress (0 to 100) in the given colours, with its label in the middle.
 */
public class CircleProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int[] colorArray = {Color.GRAY, Color.GRAY};
    private float progress;
    private String label;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColorArray(int[] colorArray) {
        // SweepGradient needs at least two colours, so a shorter array fails at the next draw.
        this.colorArray = colorArray;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 200 by 100 view gives a 10px stroke and a ring rectangle from (10,10) to (190,90). The
        // stroke is centred on that edge, which leaves 5px clear.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        ringRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setShader(null);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(ringRect, 0, 360, false, ringPaint);
        ringPaint.setShader(new SweepGradient(ringRect.centerX(), ringRect.centerY(), colorArray, null));
        // Progress is clamped to 0..100 first: 86.5 sweeps 311.4 degrees, 150 a full circle and -5
        // nothing.
        canvas.drawArc(ringRect, -90, 360 * Math.max(0, Math.min(progress, 100)) / 100, false, ringPaint);
        if (label != null) {
            textPaint.setTextSize(stroke * 1.5f);
            // Moving the baseline down by a third of the text size roughly centres the text
            // vertically.
            canvas.drawText(label, ringRect.centerX(), ringRect.centerY() + stroke / 2, textPaint);
        }
    }
}

// Replacement for MPAndroidChart's BarChart (the library is not served here): a view that draws the bars of its BarData.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws each entry of each data set as a bar from 0 to its y value at its x position, with the
 * left and right axes' labels and grid lines and the x axis line when those are enabled.
 */
public class BarChart extends View {
    private static final int LABEL_COUNT = 5;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final float[] extraOffsets = new float[4];
    private BarData data;
    private boolean drawGridBackground = true;
    private boolean drawBarShadow;
    private boolean fitBars;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float phaseY = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setColor(Color.GRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(10));
        backgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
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

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * Extra space in dp around the chart: left, top, right, bottom.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = dp(left);
        extraOffsets[1] = dp(top);
        extraOffsets[2] = dp(right);
        extraOffsets[3] = dp(bottom);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * Grows the bars from 0 to their height in the given time.
     */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelWidth = textPaint.measureText("0000");
        float left = getPaddingLeft() + extraOffsets[0] + (axisLeft.isEnabled() ? labelWidth + dp(4) : 0);
        float top = getPaddingTop() + extraOffsets[1] + dp(6);
        float right = getWidth() - getPaddingRight() - extraOffsets[2] - (axisRight.isEnabled() ? labelWidth + dp(4) : 0);
        float bottom = getHeight() - getPaddingBottom() - extraOffsets[3];
        if (right <= left || bottom <= top) {
            return;
        }
        if (drawGridBackground) {
            canvas.drawRect(left, top, right, bottom, backgroundPaint);
        }
        float minX = 0f, maxX = 0f, maxY = 0f;
        boolean any = false;
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry entry : set.getEntries()) {
                    minX = any ? Math.min(minX, entry.getX()) : entry.getX();
                    maxX = any ? Math.max(maxX, entry.getX()) : entry.getX();
                    maxY = Math.max(maxY, entry.getY());
                    any = true;
                }
            }
        }
        if (maxY <= 0f) {
            maxY = 1f;
        }
        float half = data == null ? 0.5f : fitBars ? data.getBarWidth() / 2f : 0.5f;
        float xFrom = minX - half;
        float xRange = (maxX + half) - xFrom;
        drawYAxis(canvas, axisLeft, left, top, right, bottom, maxY, true);
        drawYAxis(canvas, axisRight, left, top, right, bottom, maxY, false);
        if (xAxis.isEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top : bottom;
            canvas.drawLine(left, y, right, y, linePaint);
        }
        if (!any) {
            return;
        }
        float scaleX = (right - left) / xRange;
        RectF bar = new RectF();
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntries().get(i);
                float center = left + (entry.getX() - xFrom) * scaleX;
                float halfWidth = data.getBarWidth() / 2f * scaleX;
                if (drawBarShadow) {
                    barPaint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(center - halfWidth, top, center + halfWidth, bottom, barPaint);
                }
                bar.set(center - halfWidth, bottom - (bottom - top) * Math.max(0f, entry.getY()) / maxY * phaseY, center + halfWidth, bottom);
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, barPaint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(entry.getY(), axisLeft), bar.left, bar.top - dp(2), textPaint);
                }
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float left, float top, float right, float bottom, float maxY, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        for (int i = 0; i <= LABEL_COUNT; i++) {
            float value = maxY * i / LABEL_COUNT;
            float y = bottom - (bottom - top) * i / LABEL_COUNT;
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, linePaint);
            }
            String label = axis.getValueFormatter().getFormattedValue(value, axis);
            float x = isLeft ? left - dp(4) - textPaint.measureText(label) : right + dp(4);
            canvas.drawText(label, x, y + textPaint.getTextSize() / 3f, textPaint);
        }
    }
}

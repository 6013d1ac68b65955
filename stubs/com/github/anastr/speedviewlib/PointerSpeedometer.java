// Replacement for speedviewlib's PointerSpeedometer (the library is not served here): a dial view whose arc fills with the speed set on it.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the dial's 270 degree track and, over it, the share of the track that the speed fills
 * (speeds above the maximum fill it whole).
 */
public class PointerSpeedometer extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint speedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float maxSpeed = 100f;
    private float speed;

    public PointerSpeedometer(Context context) {
        this(context, null);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.rgb(60, 120, 220));
        speedPaint.setStyle(Paint.Style.STROKE);
        speedPaint.setColor(Color.rgb(37, 182, 95));
    }

    public float getSpeed() {
        return speed;
    }

    /** Moves the dial to the given speed at once. */
    public void setSpeedAt(float speed) {
        this.speed = Math.max(0f, speed);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        trackPaint.setStrokeWidth(stroke);
        speedPaint.setStrokeWidth(stroke);
        oval.set((getWidth() - size) / 2f + stroke, (getHeight() - size) / 2f + stroke, (getWidth() + size) / 2f - stroke, (getHeight() + size) / 2f - stroke);
        canvas.drawArc(oval, 135f, 270f, false, trackPaint);
        canvas.drawArc(oval, 135f, 270f * Math.min(speed, maxSpeed) / maxSpeed, false, speedPaint);
    }
}

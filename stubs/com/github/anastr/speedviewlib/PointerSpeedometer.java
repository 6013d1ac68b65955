// Replacement for speedviewlib's PointerSpeedometer (the library is not served here): a dial view; nothing calls its members yet.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the dial's 270 degree track.
 */
public class PointerSpeedometer extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PointerSpeedometer(Context context) {
        this(context, null);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.rgb(60, 120, 220));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        trackPaint.setStrokeWidth(stroke);
        oval.set((getWidth() - size) / 2f + stroke, (getHeight() - size) / 2f + stroke, (getWidth() + size) / 2f - stroke, (getHeight() + size) / 2f - stroke);
        canvas.drawArc(oval, 135f, 270f, false, trackPaint);
    }
}

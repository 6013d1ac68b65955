/*
 * A custom View whose setSpeed turns a speed value into a gauge angle in degrees and then calls
 * invalidate to schedule a redraw.
 */
package new_ui.speedtest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

public class SpeedMeter extends View {

    public SpeedMeter(Context context) {
        super(context);
        Paint needle = new Paint();
        needle.setColor(Color.WHITE);
        needle.setAntiAlias(true);
        needle.setStyle(Paint.Style.FILL);
        needle.setStrokeCap(Paint.Cap.ROUND);
        needle.setTextSize((int) (getResources().getDisplayMetrics().density * 25));
    }

    /**
     * Uses a piecewise linear scale: 0–1024 covers 0–60°, 1024–5120 covers 60–120°, 5120–10240
     * covers 120–150°, 10240–20480 covers 150–180°, and above that the angle grows 30° per 10240.
     * For example, 3072 gives (3072−1024)×60/4096+60 = 90°. Any speed above 50480 stays at about
     * 267.9°, and a negative speed gives a negative angle.
     */
    public void setSpeed(float speed, String unit) {
        float angleOfdeviation = 0f;
        if (speed <= 1024) {
            angleOfdeviation = speed * (60f / 1024f);
        } else if (speed > 1024 && speed <= 5120) {
            angleOfdeviation = (speed - 1024) * (60f / 4096f) + (60f);
        } else if (speed > 5120 && speed <= 10240) {
            angleOfdeviation = (speed - 5120) * (30f / 5120f) + 120f;
        } else if (speed > 10240 && speed <= 20480) {
            angleOfdeviation = (speed- 10240) * (30f / 10240f) + 150f;
        } else if (speed > 20480 && speed <= 50480) {
            angleOfdeviation = (speed- 20480) * (30f / 10240f) + 180f;
        }else{
            angleOfdeviation = (50480f - 20480f) * (30f / 10240f) + 180f;
        }

        Log.d("SpeedMeter", "Test calculateAngleOfDeviation..." + speed + "  " + angleOfdeviation);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}

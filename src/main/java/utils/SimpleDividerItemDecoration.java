/*
 * Draws divider lines in a RecyclerView. After the rows are drawn, onDrawOver paints a light grey
 * band one pixel tall along the bottom edge of each attached row except the last. The band spans
 * the list's width inside its left and right padding.
 */
package utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Draws a one-pixel line under each row but the last. */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single Paint is set up once in the constructor and reused on every frame.
     */
    private final Paint paint = new Paint();

    public SimpleDividerItemDecoration(Context context) {
        paint.setColor(Color.rgb(224, 224, 224));
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The bound of childCount - 1 skips the last attached row; with zero or one child the loop
        // never runs.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // getBottom is the row's bottom in the list's coordinates, so the band sits just below
            // the row, from y to y + 1.
            float y = child.getBottom();
            c.drawRect(left, y, right, y + 1, paint);
        }
    }
}

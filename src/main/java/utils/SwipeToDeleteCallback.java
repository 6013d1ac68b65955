/*
 * Gives a RecyclerView swipe-to-dismiss with no drag reordering. ItemTouchHelper asks onMove,
 * which refuses every move, and calls onChildDraw on each frame of a swipe. There a red rectangle
 * fills the strip the row has uncovered, before the row is moved by dX. Subclasses supply
 * onSwiped, which decides what a finished swipe does.
 */
package utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Swipe a row left or right to delete it; a red band is drawn under the swiped row. */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final Paint paint = new Paint();

    public SwipeToDeleteCallback(Context context) {
        // Drag directions 0 turn dragging off, and left and right are the only swipe directions.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        paint.setColor(Color.rgb(229, 57, 53));
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning false means no move is ever accepted, which matches the absence of drag
        // directions.
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // dX is the row's horizontal offset and is positive while swiping right. The band then
        // runs from the left edge to left + dX, so dX = 120 fills the first 120 pixels. At dX = 0
        // nothing is drawn.
        if (dX > 0) {
            c.drawRect(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom(), paint);
        } else if (dX < 0) {
            // When dX is negative, getRight() + dX lies left of the right edge, so dX = -120 fills
            // the last 120 pixels.
            c.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), paint);
        }
        // The super call applies the dX and dY translation to the row, and without it the row
        // would not follow the finger.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}

/*
 * Card that follows the finger inside its parent and treats a short touch as a click. It handles
 * both in its own touch listener: DOWN records the start, MOVE repositions the card and UP decides
 * whether to click.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.cardview.widget.CardView;

/** A card the user can drag around its parent; a tap without a drag still clicks. */
public class MovableCardView extends CardView implements View.OnTouchListener {

    private float downRawX, downRawY, dX, dY;
    /**
     * Platform distance, in pixels for this screen, that a finger may travel before a touch counts
     * as a drag.
     */
    private final int touchSlop;

    public MovableCardView(Context context) {
        this(context, null);
    }

    public MovableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Offset from finger to the view's edge. For example, a view at x 100 touched at
                // raw 150 gives dX -50, so the card stays under the same spot of the finger.
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) view.getParent();
                // Clamped to 0 through parent width minus card width. With dX -50, a finger at raw
                // 230 puts x at 180, and a 200-wide card in a 500-wide parent stops at 300.
                float x = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), event.getRawX() + dX));
                float y = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), event.getRawY() + dY));
                view.setX(x);
                view.setY(y);
                return true;
            case MotionEvent.ACTION_UP:
                // Only the end point is compared with the start, so a drag that returns within the
                // slop still counts as a click.
                if (Math.abs(event.getRawX() - downRawX) < touchSlop
                        && Math.abs(event.getRawY() - downRawY) < touchSlop) {
                    return performClick();
                }
                return true;
            default:
                return false;
        }
    }
}

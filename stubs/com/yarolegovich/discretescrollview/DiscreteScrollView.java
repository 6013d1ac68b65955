// Replacement for the DiscreteScrollView library (not served here): a horizontal RecyclerView that snaps to one item at a time.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its adapter's items in a row, one item per page, and tells its listeners how far the
 * current item is scrolled away and which item is current once it settles.
 */
public class DiscreteScrollView extends RecyclerView {
    private final List<ScrollListener<ViewHolder>> scrollListeners = new ArrayList<>();
    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int currentItem;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Always horizontal, ignoring attrs; the library uses its own layout manager, supports
        // vertical orientation and throws when setLayoutManager is given any other manager.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // With PagerSnapHelper, first and last items narrower than the view cannot reach the
        // center, as they do in the library.
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                notifyScroll();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(getLayoutManager());
                    if (snapped != null) {
                        setCurrentItem(getChildAdapterPosition(snapped));
                    }
                }
            }
        });
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // The current item changes only on a later message-loop turn, so getCurrentItem still
        // gives the old position right after this call, unlike the library.
        post(() -> setCurrentItem(position));
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addScrollListener(ScrollListener<T> listener) {
        scrollListeners.add((ScrollListener<ViewHolder>) listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addOnItemChangedListener(OnItemChangedListener<T> listener) {
        itemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    private void setCurrentItem(int position) {
        if (position == NO_POSITION) {
            return;
        }
        currentItem = position;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener<ViewHolder> listener : itemChangedListeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    /**
     * scrollPosition is how far, from -1 to 1, the current item has moved from the center: below
     * 0 towards the next item, above 0 towards the previous one.
     */
    private void notifyScroll() {
        View current = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(currentItem);
        if (current == null || current.getWidth() == 0 || scrollListeners.isEmpty()) {
            return;
        }
        float offset = ((current.getLeft() + current.getWidth() / 2f) - getWidth() / 2f) / current.getWidth();
        float scrollPosition = Math.max(-1f, Math.min(1f, offset));
        int newPosition = scrollPosition < 0 ? currentItem + 1 : currentItem - 1;
        ViewHolder currentHolder = findViewHolderForAdapterPosition(currentItem);
        ViewHolder newHolder = findViewHolderForAdapterPosition(newPosition);
        for (ScrollListener<ViewHolder> listener : scrollListeners) {
            listener.onScroll(scrollPosition, currentItem, newPosition, currentHolder, newHolder);
        }
    }

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }
}

// Stand-in for the ad engine's plan-list click callback of the billing adapters.
package engine.app.listener;

import android.view.View;

public interface RecyclerViewClickListener {
    default void onViewClicked(View view, int position) {
    }

    default void onItemSelected(int position) {
    }

    /** A click reported under this name reaches the screens that listen to onViewClicked. */
    default void onItemClicked(View view, int position) {
        onViewClicked(view, position);
    }

    default void onListItemClicked(int position) {
    }

    default void onItemClick(View view, int position) {
    }

    default void onItemSelected(View view, String value) {
    }
}

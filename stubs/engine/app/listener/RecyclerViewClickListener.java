// Stand-in for the ad engine's plan-list click callback of the billing adapters.
package engine.app.listener;

import android.view.View;

public interface RecyclerViewClickListener {
    default void onViewClicked(View view, int position) {
    }

    default void onItemSelected(int position) {
    }

    default void onItemSelected(View view, String value) {
    }
}

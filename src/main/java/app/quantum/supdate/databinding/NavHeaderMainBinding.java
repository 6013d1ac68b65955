/*
 * Adapts a RelativeLayout header root to ViewBinding; it has no child view fields, so nothing is
 * looked up and the class only stores the root and returns it.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NavHeaderMainBinding implements ViewBinding {
    /**
     * The constructor sets rootView; getRoot returns its current value.
     */
    @NonNull
    public RelativeLayout rootView;

    public NavHeaderMainBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}

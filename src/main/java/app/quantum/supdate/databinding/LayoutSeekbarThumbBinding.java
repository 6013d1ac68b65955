/*
 * Wraps a LinearLayout root in the ViewBinding interface; it exposes no child views and no bind or
 * inflate method, so getRoot is its only behavior.
 */
package app.quantum.supdate.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutSeekbarThumbBinding implements ViewBinding {
    /**
     * rootView is mutable; callers hand it to the constructor.
     */
    @NonNull
    public LinearLayout rootView;

    public LayoutSeekbarThumbBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

/*
 * Wraps a RelativeLayout root as a ViewBinding; no child views are found or stored.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationSpeedStatusBinding implements ViewBinding {
    /**
     * getRoot reads this field directly, so a later assignment changes what callers get back.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationSpeedStatusBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}

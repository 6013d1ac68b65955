/*
 * Holds a RelativeLayout notification root as a ViewBinding and resolves no children, so it needs
 * only the root view to construct and does no lookups that could fail.
 */
package app.quantum.supdate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationWifiStatusBinding implements ViewBinding {
    /**
     * rootView is public and mutable; the constructor sets it.
     */
    @NonNull
    public RelativeLayout rootView;

    public NotificationWifiStatusBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
